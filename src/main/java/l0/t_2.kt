package l0

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Compose's InputMethodManagerImpl: the view [b] and its input method manager (`n`). */
class t_2(@JvmField val b: View) {
    fun n(): InputMethodManager = b.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
