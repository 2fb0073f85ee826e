package layout

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.invalidateDraw
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of PressedOverlayNode: follows its interaction source and keeps its pressed,
 * hovered and focused flags (each true while any press, hover or focus is under way), redrawing
 * the node when one changes.
 */
class FocusResetAction(private val node: PressedOverlayNode, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var presses = 0
        var hovers = 0
        var focuses = 0
        node.interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> presses++
                is PressInteraction.Release, is PressInteraction.Cancel -> presses--
                is HoverInteraction.Enter -> hovers++
                is HoverInteraction.Exit -> hovers--
                is FocusInteraction.Focus -> focuses++
                is FocusInteraction.Unfocus -> focuses--
            }
            val changed = node.pressed != presses > 0 || node.hovered != hovers > 0 || node.focused != focuses > 0
            node.pressed = presses > 0
            node.hovered = hovers > 0
            node.focused = focuses > 0
            if (changed) node.invalidateDraw()
        }
    }
}
