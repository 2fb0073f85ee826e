package haptics

import android.view.HapticFeedbackConstants

/** The kinds of haptic feedback that the screens give, each with the feedback constant it plays. */
enum class HapticType(val feedback: Int) {
    Soft(HapticFeedbackConstants.CLOCK_TICK),
    Click(HapticFeedbackConstants.VIRTUAL_KEY),
    Select(HapticFeedbackConstants.KEYBOARD_TAP),
    Medium(HapticFeedbackConstants.LONG_PRESS),
    Confirm(HapticFeedbackConstants.CONFIRM),
    Warn(HapticFeedbackConstants.REJECT),
}
