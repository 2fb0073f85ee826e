/*
 * Applies a tint to a drawable as a colour filter picked for the drawable's current state.
 */
package l

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatDrawableManager
import R4.TintSpec

object DrawableTinter {
    /** AppCompat's ResourceManagerInternal.tintDrawable: a colour filter from the tint for the drawable's state. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, tint: TintSpec, state: IntArray) {
        val tintList = tint.tintList
        // With no tint list, any earlier filter is cleared. Otherwise the list's colour for the
        // state (0 when unmatched) is used with the tint mode, which defaults to SRC_IN.
        drawable.colorFilter = if (tintList == null) {
            null
        } else {
            AppCompatDrawableManager.getPorterDuffColorFilter(
                tintList.getColorForState(state, 0),
                tint.tintMode ?: PorterDuff.Mode.SRC_IN
            )
        }
    }
}
