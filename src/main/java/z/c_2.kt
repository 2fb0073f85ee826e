package z

import androidx.compose.runtime.Composer
import components.SettingsDivider
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** R8-merged statics: C0 is okhttp3.RequestBody's create(String, MediaType), C the settings divider. */
object c_2 {
    @JvmStatic fun C(changed: Int, composer: Composer) = w0.callComposable(composer) { SettingsDivider() }

    @JvmStatic fun C0(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)
}
