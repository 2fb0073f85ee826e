/*
 * Renders the send sheet's amount field directly in an activity that Robolectric builds, because
 * the empty compose rule launches none. Typing must reach the caller's state with a dot as the
 * decimal separator, and the Max control must call its callback once. The activity is taken down
 * at the end.
 */
package app.wallet.ui4

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.briveno.wallet.core.models.Blockchain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The send sheet's amount card (AddressInputHint over TransactionAmountContent): typing and Max. */
@RunWith(RobolectricTestRunner::class)
class AmountFieldTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test fun typedAmountReachesTheStateWithADotAndMaxRuns() {
        val amount = mutableStateOf("")
        var max = 0
        // setup drives the activity through create, start and resume so content can be set and
        // measured.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // The trailing lambda is the Max callback; it only counts calls.
            AddressInputScreens.AddressInputHint(amount.value, { amount.value = it }, Blockchain.BITCOIN, 0.0, Color.Blue, false, "BTC") { max++ }
        }
        // A comma is typed; the next check shows the field stores it as 0.5.
        compose.onNode(hasSetTextAction()).performTextInput("0,5")
        compose.waitForIdle()
        assertEquals("0.5", amount.value)
        compose.onNodeWithText("≈ BTC ·").assertExists()
        compose.onNodeWithText("Max").performClick()
        compose.waitForIdle()
        assertEquals(1, max)
        // Closes the activity's lifecycle so it does not carry over past the test.
        controller.pause().stop().destroy()
    }
}
