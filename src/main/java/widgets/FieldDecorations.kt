package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import fields.HintDecoration

/**
 * The wallet address field's decoration (kind 3, the only one any file builds): its placeholder,
 * in Russian when [isRussian], while [value] is empty.
 */
class FieldDecorations(private val isRussian: Boolean, private val value: MutableState<String>, val kind: Int) {
    @Composable
    fun render(innerTextField: @Composable () -> Unit) =
        HintDecoration(value.value, if (isRussian) "Адрес" else "Address").render(innerTextField)
}
