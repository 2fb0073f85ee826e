/*
 * Builds a TextRenderer from dialog texts, two button labels and two counting callbacks, and
 * passes it to w0.o_2.lambda. It invokes the result as the composable content of a freshly set-up
 * activity. The test passes when the message text is shown and clicking Delete increments the
 * first counter only.
 */
package app.onboarding

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A decompiled restart wrapper run by the Compose runtime as its restart path hands it on (w0.o_2.lambda). */
@RunWith(RobolectricTestRunner::class)
class RestartWrapperTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun confirmDialogWrapperShowsItsTextsAndConfirms() {
        // Both counters are captured by the callbacks and compared together as a pair at the end.
        var confirmed = 0
        var dismissed = 0
        val wrapper = TextRenderer(
            ThemeColors(0f), "Delete wallet?", "This cannot be undone", "Delete", "Cancel",
            y4.a_2 { confirmed++ }, y4.a_2 { dismissed++ }, 0,
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The cast to a composable function type is unchecked, so a mismatch only shows up when
        // the value is invoked.
        @Suppress("UNCHECKED_CAST")
        controller.get().setContent { (w0.o_2.lambda(wrapper) as @Composable () -> Unit)() }
        compose.onNodeWithText("This cannot be undone").assertExists()
        compose.onNodeWithText("Delete").performClick()
        // 1 to 0 means the confirm callback ran exactly once and the dismiss callback never ran.
        assertEquals(1 to 0, confirmed to dismissed)
        // Pausing, stopping and destroying the activity ends its lifecycle before the test
        // returns.
        controller.pause().stop().destroy()
    }
}
