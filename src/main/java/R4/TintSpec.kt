package R4

import android.content.res.ColorStateList
import android.graphics.PorterDuff

/** AppCompat's TintInfo: a tint list and mode set on a view. */
class TintSpec(@JvmField val tintList: ColorStateList?, @JvmField val tintMode: PorterDuff.Mode?)
