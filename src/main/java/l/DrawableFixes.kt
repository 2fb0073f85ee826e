package l

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build

object DrawableFixes {
    /** AppCompat's DrawableUtils.fixDrawable: only API 21's vector drawables need their state refreshed. */
    @JvmStatic
    fun fixDrawable(drawable: Drawable) {
        if (Build.VERSION.SDK_INT == 21 && drawable.javaClass.name == "android.graphics.drawable.VectorDrawable") {
            val state = drawable.state
            drawable.state = if (state.isEmpty()) intArrayOf(android.R.attr.state_checked) else intArrayOf()
            drawable.state = state
        }
    }

    /** AppCompat's DrawableUtils.parseTintMode: the tintMode attribute's value as a mode. */
    @JvmStatic
    fun parseTintMode(value: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? = when (value) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultMode
    }
}
