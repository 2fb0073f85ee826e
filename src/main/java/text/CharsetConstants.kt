package text

import java.nio.charset.Charset

/** The charset that the codecs read and write text in. */
object CharsetConstants {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
