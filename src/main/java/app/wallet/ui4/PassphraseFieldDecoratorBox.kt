package app.wallet.ui4

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import w0.callComposable

/**
 * The decoration box that ColumnContentHost hands to its text field: [PassphraseFieldDecorator]
 * around the field's inner text, as a composable lambda of one parameter.
 */
class PassphraseFieldDecorator(
    val view: View,
    val isRu: Boolean,
    val text: MutableState<String>,
    val isVisible: MutableState<Boolean>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerTextField: Any?, composer: Any?, changed: Any?): Any? =
        callComposable(composer as androidx.compose.runtime.Composer) {
            PassphraseFieldDecorator(view, isRu, text, isVisible, kind, innerTextField as @Composable () -> Unit)
        }
}
