/*
 * A menu entry the menu calls as a plain three-argument function: invoke passes the composer to
 * w0.callComposable, which runs Item with the given colors. Item resolves the label's string once
 * and uses it as both the shown text and the click label.
 */
package contextmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One entry of a context menu, as ContextMenuItems stores it: a composable lambda of the menu's
 * colors that draws [label]'s text (and [leadingIcon], if any) in a clickable row, dimmed and not
 * clickable when not [enabled].
 */
class ContextMenuItemContent(
    private val label: j0.q_2,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val leadingIcon: (@Composable (Color) -> Unit)?,
    private val onClick: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Both casts throw if the menu passes anything but a ContextMenuColors and a Composer; changed
     * is never read.
     */
    override fun invoke(colors: Any?, composer: Any?, changed: Any?): Any? {
        w0.callComposable(composer as Composer) { Item(colors as ContextMenuColors) }
        return Unit
    }

    @Composable
    private fun Item(colors: ContextMenuColors) {
        val text = stringResource(label.stringId)
        // The caller's modifier comes before clickable. The row is then held between 112 and 280
        // dp wide and at least 48 dp tall.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = modifier.clickable(enabled = enabled, onClickLabel = text) { onClick() }
                .fillMaxWidth()
                .sizeIn(minWidth = 112.dp, maxWidth = 280.dp, minHeight = 48.dp)
                .padding(horizontal = 12.dp),
        ) {
            leadingIcon?.let { icon ->
                Box(Modifier.requiredSize(24.dp)) { icon(Color((if (enabled) colors.iconColor else colors.disabledIconColor).toULong())) }
            }
            val color = Color((if (enabled) colors.textColor else colors.disabledTextColor).toULong())
            // weight(1f) gives the text the width left after the 24 dp icon box and the 12 dp gap,
            // and labels that are too long stay on one line.
            BasicText(text, Modifier.weight(1f), style = TextStyle(color = color, fontSize = 14.sp), maxLines = 1)
        }
    }
}
