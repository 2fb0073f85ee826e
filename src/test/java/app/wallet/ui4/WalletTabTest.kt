package app.wallet.ui4

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.unit.dp
import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.network.Ledger

/** The wallet tab on a real AppViewModel, with the network stand-in funding the wallet. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class WalletTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule(order = 0)
    val register = object : ExternalResource() {
        override fun before() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val rule = createComposeRule()

    private val funded = FundedWallet(app)
    private val vm = AppViewModel(app)

    @After fun stop() = funded.close()

    private fun show() = rule.setContent { WalletTab(vm, 0.dp) }
    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text, substring = true), 15_000)

    @Test fun balancesTokensAndUsdValuesOfEveryChain() {
        show()
        waitFor("12.5 TON")
        waitFor("$68.75")           // 12.5 TON at 5.5
        waitFor("40 USDT")          // the jetton
        waitFor("2 ETH")
        waitFor("75 USDT")          // the ERC-20
        waitFor("250 TRX")
        waitFor("15 USDT")          // the TRC-20
        waitFor("0.015 BTC")
        waitFor("4 SOL")
        waitFor("3 BNB")
    }

    @Test fun historyEntryOpensItsDetails() {
        show()
        waitFor("Received")
        rule.onNodeWithText("Received").performClick()
        waitFor("rent")
        rule.onNodeWithText("Hash").assertExists()
    }

    @Test fun pullToRefreshShowsTheNewBalance() {
        show()
        waitFor("12.5 TON")
        funded.net.ledger.transfer("ton", "gift", FundedWallet.TON_B, funded.wallet.address(Blockchain.TON), BigInteger("1000000000"))
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown(startY = top + 10f, endY = bottom) }
        waitFor("13.5 TON")
    }

    @Test fun switchRenameBtcFormatAndDelete() {
        val second = runBlocking { vm.walletService.restoreFromMnemonic("legal winner thank year wave sausage worth useful legal winner thank yellow", name = "Second") }
        show()
        waitFor("Second")
        fun tap(text: String) { rule.onNodeWithText(text, substring = true).performSemanticsAction(SemanticsActions.OnClick) }
        tap("Second")
        tap("Main")                                         // switch in the selector
        rule.waitUntil(15_000) { runBlocking { vm.walletService.getActive()?.name } == "Main" }
        tap("Main")
        tap("Rename")
        rule.onNode(hasSetTextAction()).performTextReplacement("Savings")
        tap("Save")
        waitFor("Savings")
        tap("Bitcoin address type")
        tap("Taproot")
        waitFor("bc1p")
        tap("Delete wallet")
        rule.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(15_000) { runBlocking { vm.walletService.getAll().map { it.id } } == listOf(second.id) }
        waitFor("Second")
    }
}
