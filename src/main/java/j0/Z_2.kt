/*
 * Turns three integer codes into the KeyboardOptions that j0.i hands to BasicTextField. Each code
 * is matched against the hashCode of a fixed list of Compose values. A code that matches none, or
 * whose mask bit is set, becomes Unspecified.
 */
package j0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * androidx.compose.foundation.text.KeyboardOptions(capitalization, keyboardType, imeAction): bits
 * 0, 2 and 3 of the mask leave them out. Built here and read by j0.i.
 */
class Z_2(capitalization: Int, keyboardType: Int, imeAction: Int, mask: Int) {
    /**
     * Built once in the constructor. Example: mask 9 sets bits 0 and 3, so capitalization and
     * imeAction are Unspecified whatever their codes, and only keyboardType is looked up.
     */
    @JvmField
    val options = KeyboardOptions(
        capitalization = if (mask and 1 != 0) KeyboardCapitalization.Unspecified
            else listOf(KeyboardCapitalization.None, KeyboardCapitalization.Characters, KeyboardCapitalization.Words, KeyboardCapitalization.Sentences)
                .firstOrNull { it.hashCode() == capitalization } ?: KeyboardCapitalization.Unspecified,
        keyboardType = if (mask and 4 != 0) KeyboardType.Unspecified
            else listOf(KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone, KeyboardType.Uri,
                KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal)
                .firstOrNull { it.hashCode() == keyboardType } ?: KeyboardType.Unspecified,
        imeAction = if (mask and 8 != 0) ImeAction.Unspecified
            else listOf(ImeAction.Default, ImeAction.None, ImeAction.Go, ImeAction.Search, ImeAction.Send, ImeAction.Previous,
                ImeAction.Next, ImeAction.Done).firstOrNull { it.hashCode() == imeAction } ?: ImeAction.Unspecified,
    )
}
