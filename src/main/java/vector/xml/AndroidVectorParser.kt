/*
 * Reads float attributes for the wrapped XmlResourceParser and ORs each TypedArray's
 * changing-configuration bits into config. Equality and hashing use only the parser and config, so
 * the hash changes as reads add bits.
 */
package vector.xml

import A.l_2
import K1.b_2
import android.content.res.TypedArray
import android.content.res.XmlResourceParser

internal class AndroidVectorParser(val xmlParser: XmlResourceParser) {

    var config = 0
    val c = l_2(18, false)

    init {
        c.b = FloatArray(64)
    }

    /**
     * Falls back to defaultValue when b_2.c rejects memberName; config is updated in both cases.
     */
    fun a(
        typedArray: TypedArray,
        memberName: String,
        resourceId: Int,
        defaultValue: Float,
    ): Float {
        val value = if (b_2.c(xmlParser, memberName)) {
            typedArray.getFloat(resourceId, defaultValue)
        } else {
            defaultValue
        }
        b(typedArray.changingConfigurations)
        return value
    }

    fun b(value: Int) {
        // Bitwise OR only adds bits, so config never loses a flag once set.
        config = config or value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (xmlParser != other.xmlParser) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        var result = xmlParser.hashCode()
        result = 31 * result + config
        return result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
