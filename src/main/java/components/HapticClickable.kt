/*
 * Wraps clickable so that the view's haptic feedback plays before the click callback runs;
 * feedbackClickable forwards to it unchanged.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalView
import haptics.HapticType

/** clickable that plays the haptic first. */
fun Modifier.hapticClickable(haptic: HapticType = HapticType.Click, onClick: () -> Unit): Modifier = composed {
    val view = LocalView.current
    clickable {
        // The feedback comes first, so it plays even if onClick throws.
        view.performHapticFeedback(haptic.feedback)
        onClick()
    }
}

fun Modifier.feedbackClickable(feedback: HapticType = HapticType.Click, onClick: () -> Unit): Modifier =
    hapticClickable(feedback, onClick)
