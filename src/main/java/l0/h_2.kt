package l0

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Compose's Api34StartStylusHandwriting: its instance [a] starts stylus handwriting on a view. */
class h_2 private constructor() {
    fun a(manager: InputMethodManager, view: View) = manager.startStylusHandwriting(view)

    companion object {
        @JvmField
        val a = h_2()
    }
}
