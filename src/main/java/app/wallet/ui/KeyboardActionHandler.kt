package app.wallet.ui

import N0.h_2
import j0.X_2

class KeyboardActionHandler(val controller: h_2, val mode: Int) : Function1<X_2, Unit> {

    override fun invoke(scope: X_2) {
        // Every mode value, including 0, leads to the same controller.clearFocus() call.
        return when (mode) {
            0 -> {
                controller.clearFocus()
                Unit
            }

            else -> {
                controller.clearFocus()
                Unit
            }
        }
    }
}
