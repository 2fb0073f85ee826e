package app.wallet.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import w0.callComposable

/**
 * The label of a sheet's confirm button (a composable lambda over the button's column): a small
 * spinner while [busy], else the confirm tick. The sheets use kind 1.
 */
class ButtonLabelContent(private val busy: Boolean, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        callComposable(composer as androidx.compose.runtime.Composer) {
            if (busy) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
            else Icon(Icons.Filled.Check, null, Modifier.size(20.dp), tint = Color.White)
        }
}
