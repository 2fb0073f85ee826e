/*
 * Reads styled attributes through a tint-aware typed array. obtain resolves the attribute set
 * against the styleable with no default style resource, and getColorStateList reads one entry.
 * recycle must come last; after it, neither the wrapper nor array may be used.
 */
package D

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.TintTypedArray

/** AppCompat's TintTypedArray; [array] is the TypedArray it wraps. */
class StyledAttrs private constructor(private val attrs: TintTypedArray) {
    @JvmField
    val array: Any = attrs.wrappedTypeArray

    fun getColorStateList(index: Int): ColorStateList? = attrs.getColorStateList(index)

    fun recycle() = attrs.recycle()

    companion object {
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, styleable: IntArray, defStyleAttr: Int) =
            StyledAttrs(TintTypedArray.obtainStyledAttributes(context, set, styleable, defStyleAttr, 0))
    }
}
