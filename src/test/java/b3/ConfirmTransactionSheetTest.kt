/*
 * Renders ConfirmTransactionSheet for a pending TON Connect request of two messages and checks
 * what it shows and which buttons act. The two callbacks append to calls, so the final list
 * records exactly which callbacks fired and in what order.
 */
package b3

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.briveno.wallet.core.tonconnect.SendTransactionRequest
import app.briveno.wallet.core.tonconnect.TcMessage
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.registerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A sandbox of its own: run in the shared one, a later compose test there never gets idle.
@Config(instrumentedPackages = ["b3"])
@RunWith(RobolectricTestRunner::class)
class ConfirmTransactionSheetTest {
    @get:Rule(order = 0)
    val register = registerActivity(ComponentActivity::class.java)

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun sheetShowsEachMessageAndTheTotalAndOnlyRejectWorksWhileConfirmIsDisabled() {
        val request = SendTransactionRequest(
            validUntil = 0,
            messages = listOf(
                TcMessage("0:83dfd552e63729b472fcbcc8c45ebcc6691702558b68ec7527e1ba403a0f31a8", "1500000000"),
                TcMessage("0:1111111111111111111111111111111111111111111111111111111111111111", "250000000", payload = "te6c"),
            ),
        )
        val calls = mutableListOf<String>()
        compose.setContent {
            ConfirmTransactionSheet(
                TonConnectManager.PendingTransaction("s1", "7", request, "Example dApp", ""),
                russian = false,
                confirmDisabled = true,
                onApprove = { calls += "approve" },
                onReject = { calls += "reject" },
            )
        }
        compose.onNodeWithText("Example dApp").assertExists()
        // Long raw addresses are cut to their first ten and last ten characters, joined by an
        // ellipsis.
        compose.onNodeWithText("0:83dfd552...403a0f31a8").assertExists()
        // The total is the sum of both messages in nanotons, 1500000000 + 250000000 = 1750000000,
        // which is 1.75 TON shown to four decimals; it is formatted here the same way, so the
        // decimal separator follows the default locale.
        compose.onNodeWithText(String.format("%.4f TON", 1.75)).assertExists()
        // This notice appears because the second message carries a payload.
        compose.onNodeWithText("Contains smart contract data").assertExists()
        // With confirmDisabled set, clicking Confirm must not call onApprove, while Reject still
        // reaches onReject; performScrollTo brings each button into view first.
        compose.onNodeWithText("Confirm").performScrollTo().performClick()
        compose.onNodeWithText("Reject").performScrollTo().performClick()
        assertEquals(listOf("reject"), calls)
    }
}
