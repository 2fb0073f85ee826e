package Z4

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** R8-merged statics: d0 is okhttp3.MediaType's parse. */
object l_2 {
    @JvmStatic fun d0(value: String): MediaType = value.toMediaType()
}
