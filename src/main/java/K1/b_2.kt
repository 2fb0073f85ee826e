package K1

import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/** androidx.core.content.res.TypedArrayUtils. */
object b_2 {
    /** hasAttribute: whether the parser's current tag has the android attribute [name]. */
    @JvmStatic
    fun c(parser: XmlPullParser, name: String): Boolean = TypedArrayUtils.hasAttribute(parser, name)
}
