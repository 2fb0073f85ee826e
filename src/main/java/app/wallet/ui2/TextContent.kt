package app.wallet.ui2

import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import theme.AppFonts
import theme.textSecondary
import w0.callComposable

/** A card's message (a composable lambda over the card's column): [text] as body text. The sheets use kind 1. */
class TextContent(private val text: String, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        callComposable(composer as androidx.compose.runtime.Composer) {
            Text(text, style = TextStyle(color = textSecondary(), fontSize = 14.sp, lineHeight = 20.sp, fontFamily = AppFonts.primary))
        }
}
