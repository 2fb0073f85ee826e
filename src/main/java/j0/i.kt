/*
 * Passes a Java-style call with a defaults mask on to Compose's BasicTextField for a plain String
 * value. Each optional parameter is used only when its mask bit is clear; otherwise a fixed
 * default stands in. The keyboard options are taken from a Z_2 built beforehand. The call runs
 * through w0.callComposable with the given composer.
 */
package j0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import w0.callComposable

/** androidx.compose.foundation.text.BasicTextFieldKt. */
object i {
    /**
     * BasicTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions,
     * keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout,
     * interactionSource, cursorBrush, decorationBox): bit n of the mask leaves the n-th out.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        value: String?, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, keyboardOptions: Z_2?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = callComposable(composer) {
        // True when bit n of the mask is clear, meaning the caller supplied parameter n. For
        // example, mask 0x20 makes set(5) false, so textStyle falls back to TextStyle.Default.
        fun set(bit: Int) = mask and (1 shl bit) == 0
        // Resolved first because the default maxLines depends on it: with no maxLines supplied, a
        // single-line field gets 1 and any other field gets Int.MAX_VALUE.
        val lines = if (set(8)) singleLine else false
        // A null value becomes an empty string. Supplied nullable parameters are dereferenced with
        // !! or cast to non-null types, so a null there throws; interactionSource is passed on as
        // it is.
        BasicTextField(
            value = value.orEmpty(),
            onValueChange = onValueChange as (String) -> Unit,
            modifier = if (set(2)) modifier!! else Modifier,
            enabled = if (set(3)) enabled else true,
            readOnly = if (set(4)) readOnly else false,
            textStyle = if (set(5)) textStyle!! else TextStyle.Default,
            keyboardOptions = if (set(6)) keyboardOptions!!.options else KeyboardOptions.Default,
            keyboardActions = if (set(7)) keyboardActions!! else KeyboardActions.Default,
            singleLine = lines,
            maxLines = if (set(9)) maxLines else if (lines) 1 else Int.MAX_VALUE,
            minLines = if (set(10)) minLines else 1,
            visualTransformation = if (set(11)) visualTransformation!! else VisualTransformation.None,
            onTextLayout = if (set(12)) onTextLayout as (TextLayoutResult) -> Unit else { _ -> },
            interactionSource = if (set(13)) interactionSource else null,
            cursorBrush = if (set(14)) cursorBrush!! else SolidColor(Color.Black),
            decorationBox = if (set(15)) unchecked(w0.o_2.lambda(decorationBox!!)) else { inner -> inner() },
        )
    }

    /** A cast that leaves the arity check out. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(value: Any): T = value as T
}
