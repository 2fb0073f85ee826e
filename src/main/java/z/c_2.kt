/*
 * Static entry points that draw the settings divider, draw a Canvas that hands its draw scope to a
 * caller's function, and turn a string into an OkHttp request body.
 */
package z

import androidx.compose.runtime.Composer
import components.SettingsDivider
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** R8-merged statics: C0 is okhttp3.RequestBody's create(String, MediaType), C the settings divider. */
object c_2 {
    @JvmStatic fun C(changed: Int, composer: Composer) = w0.callComposable(composer) { SettingsDivider() }

    /** Canvas(modifier, onDraw). */
    @JvmStatic fun b(modifier: androidx.compose.ui.Modifier, onDraw: (Any?) -> Any?, composer: Composer, changed: Int) =
        w0.callComposable(composer) { androidx.compose.foundation.Canvas(modifier) { onDraw(this) } }

    /**
     * With a null type, the body carries no content type.
     */
    @JvmStatic fun C0(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)
}
