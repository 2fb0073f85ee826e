/*
 * Forwards a view, its context, styleable array, XML attribute set, resolved TypedArray and
 * default style attribute to ViewCompat in a single static call.
 */
package T1

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat

object ViewAttrs {
    /** ViewCompat.saveAttributeDataForStyleable, with no default style resource. */
    @JvmStatic
    fun saveAttributeData(view: View, context: Context, styleable: IntArray, attrs: AttributeSet?, typedArray: TypedArray, defStyleAttr: Int) =
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr, 0)
}
