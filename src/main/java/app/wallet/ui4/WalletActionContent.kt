/*
 * Holds the arguments for one of two text-input rows and draws that row in Compose. Each
 * constructor stores its arguments in shared untyped fields and sets kind. render branches on kind
 * and casts each field back to the type that constructor stored, so a field holds different
 * objects per kind. Kind 0 is a single-line ASCII field fed through an AmountInputHandler,
 * followed by two icon buttons. Kind 1 is a field driven by caller-supplied text, callback and
 * keyboard settings, with an optional trailing composable.
 */
package app.wallet.ui4

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fields.HintDecoration
import theme.BodyFontFamily as primaryFontFamily
import theme.MonoFontFamily as secondaryFontFamily
import app.wallet.ui.AmountInputHandler
import browser.ViewStateAction
import theme.accentColor as inputCursorColor
import theme.textPrimary as inputTextColor
import widgets.FieldDecorations
import app.wallet.ui.WalletActions

/**
 * Content of a wallet text input row: kind 0 shows two icon buttons after the field,
 * kind 1 an optional trailing composable.
 */
class WalletActionContent {
    /**
     * kind is set only by the two constructors, to 0 or 1, and decides which casts in render hold.
     * The untyped fields below mean different things under each kind.
     */
    val kind: Int
    val flag: Boolean
    val primary: Any?
    val secondary: Any?
    val valueState: Any?
    val extra: Any?
    val callback: Any?
    val extraState: Any?

    constructor(
        view: View,
        context: Context,
        valueState: MutableState<String>,
        extra: MutableState<Editable?>,
        callback: MutableState<EditText?>,
        flag: Boolean,
        primary: MutableState<TextWatcher?>
    ) {
        // For kind 0 the view goes in primary and the context in secondary. The TextWatcher state,
        // passed as the parameter named primary, is kept in extraState, which is where render
        // looks for it.
        kind = 0
        this.primary = view
        secondary = context
        this.valueState = valueState
        this.extra = extra
        this.callback = callback
        this.flag = flag
        extraState = primary
    }

    /**
     * For kind 1, primary holds the text and secondary the change callback. valueState holds
     * KeyboardOptions, extra holds KeyboardActions, callback holds the optional trailing
     * composable and extraState holds the hint string.
     */
    constructor(
        text: String,
        callback: (String) -> Unit,
        primary: KeyboardOptions,
        secondary: KeyboardActions,
        flag: Boolean,
        extra: (@Composable () -> Unit)?,
        extraState: String
    ) {
        kind = 1
        this.primary = text
        this.secondary = callback
        valueState = primary
        this.extra = secondary
        this.flag = flag
        this.callback = extra
        this.extraState = extraState
    }

    /**
     * Each cast matches the layout written by the constructor that set kind. Generic casts are
     * unchecked and only test the raw type at run time.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun render() {
        if (kind == 0) {
            Row(
                modifier = Modifier.padding(
                    start = 14.dp,
                    top = 4.dp,
                    end = 6.dp,
                    bottom = 4.dp
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val state = valueState as MutableState<String>
                val textStyle = TextStyle(
                    color = inputTextColor(),
                    fontSize = 14.sp,
                    fontFamily = primaryFontFamily
                )
                val cursorBrush = SolidColor(inputCursorColor())
                val keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                )
                val extraValue = extra as MutableState<Editable?>
                val callbackState = callback as MutableState<EditText?>
                // remember has no key, so the handler built on first composition keeps the states
                // it got then. Edits reach state through this handler rather than being written
                // directly.
                val onValueChange = remember { AmountInputHandler(state, extraValue, callbackState, 2) }
                BasicTextField(
                    value = state.value,
                    onValueChange = { onValueChange(it) },
                    modifier = Modifier.weight(1f),
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    cursorBrush = cursorBrush,
                    decorationBox = { innerTextField ->
                        FieldDecorations(flag, state, 3).render(innerTextField)
                    }
                )

                val view = primary as View
                val context = secondary as Context
                // This click handler is rebuilt only when view or context changes. The states are
                // cast to MutableState<Any?> to fit WalletActions.
                val onFirstClick = remember(view, context) {
                    WalletActions(view, context, state as MutableState<Any?>, extraValue as MutableState<Any?>, callbackState as MutableState<Any?>)
                }
                IconButton(
                    onClick = onFirstClick,
                    modifier = Modifier.size(36.dp),
                    content = InputFieldIcons.firstButtonIcon
                )

                // Keyed on view only. The ViewStateAction is wrapped in a lambda returning Unit so
                // it fits onClick.
                val onSecondClick = remember(view) {
                    ViewStateAction(view, extraState as MutableState<TextWatcher?>, 11).let { action -> { action.run(); Unit } }
                }
                IconButton(
                    onClick = onSecondClick,
                    modifier = Modifier.size(36.dp),
                    content = InputFieldIcons.secondButtonIcon
                )
            }
        } else {
            // The kind 1 row fills the width with even padding, unlike the kind 0 row.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val textStyle = TextStyle(
                    color = inputTextColor(),
                    fontSize = 15.sp,
                    fontFamily = secondaryFontFamily
                )
                val cursorBrush = SolidColor(inputCursorColor())
                // text is fixed when the object is built, so the field shows new input only after
                // the caller builds a new instance with the updated text.
                val text = primary as String
                BasicTextField(
                    value = text,
                    onValueChange = secondary as (String) -> Unit,
                    modifier = Modifier.weight(1f),
                    textStyle = textStyle,
                    keyboardOptions = valueState as KeyboardOptions,
                    keyboardActions = extra as KeyboardActions,
                    singleLine = flag,
                    cursorBrush = cursorBrush,
                    decorationBox = { innerTextField ->
                        HintDecoration(text, extraState as String).render(innerTextField)
                    }
                )
                // The spacer and trailing content appear only when a trailing composable was
                // given. With null, the field keeps the whole row.
                val trailing = callback as (@Composable () -> Unit)?
                if (trailing != null) {
                    Spacer(Modifier.width(8.dp))
                    trailing()
                }
            }
        }
    }
}
