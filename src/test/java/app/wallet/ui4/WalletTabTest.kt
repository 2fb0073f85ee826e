/*
 * Drives the wallet tab of a real AppViewModel through Compose semantics under Robolectric.
 * FundedWallet supplies a funded wallet and a ledger that tests can move coins on. Each test draws
 * the tab once through show(), then waits for text with waitFor or polls the view model's wallet
 * service, because balances, history and wallet changes arrive asynchronously. Steps that need the
 * user's confirmation go through UserAuthStandIn: the test waits until it is prompting and then
 * answers true. Ordering the two rules lets the funded wallet be closed only after the screen has
 * been torn down.
 */
package app.wallet.ui4

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.unit.dp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.briveno.wallet.core.tonconnect.TonConnectSessionStore
import app.briveno.wallet.registerActivity
import app.ui.actions.AppViewModel
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.UserAuthStandIn
import ton.wallet.TonTransactions

/** The wallet tab on a real AppViewModel, with the network stand-in funding the wallet. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class WalletTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule(order = 0)
    val register = registerActivity(FragmentActivity::class.java, tearDown = { funded.close() }) // once the screen is gone, so that no query of it meets a closed database

    /**
     * With order 1 this rule runs inside the register rule, so the activity it launches is
     * finished before the register rule's tearDown closes funded.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<FragmentActivity>()

    /**
     * Kotlin runs property initializers in declaration order, so the funded wallet is built before
     * vm.
     */
    private val funded = FundedWallet(app)
    private val vm = AppViewModel(app)

    private fun show() = rule.setContent { WalletTab(vm, 0.dp) }
    /**
     * Matches the text anywhere inside a node and fails the test if none shows within 15 seconds;
     * most expected values appear only after the view model has loaded them.
     */
    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text, substring = true), 15_000)

    /**
     * The three token rows use different amounts (40, 75 and 15 USDT), so each wait tells the
     * jetton, the ERC-20 and the TRC-20 apart.
     */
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
        // Dragging from just below the top of the scrollable list to its bottom is the pull
        // gesture that starts a refresh.
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown(startY = top + 10f, endY = bottom) }
        waitFor("13.5 TON")
    }

    @Test fun switchRenameBtcFormatAndDelete() {
        val second = runBlocking { vm.walletService.restoreFromMnemonic("legal winner thank year wave sausage worth useful legal winner thank yellow", name = "Second") }
        show()
        waitFor("Second")
        // Matches by substring and fires the click action directly instead of a touch, so the node
        // does not have to be on screen.
        fun tap(text: String) { rule.onNodeWithText(text, substring = true).performSemanticsAction(SemanticsActions.OnClick) }
        tap("Second")
        tap("Main")                                         // switch in the selector
        // The check polls the service rather than the screen, because Main is shown both before
        // and after the switch.
        rule.waitUntil(15_000) { runBlocking { vm.walletService.getActive()?.name } == "Main" }
        tap("Main")
        tap("Rename")
        rule.onNode(hasSetTextAction()).performTextReplacement("Savings")
        tap("Save")
        waitFor("Savings")
        tap("Bitcoin address type")
        tap("Taproot")
        waitFor("bc1p")
        val sessions = TonConnectSessionStore(app)
        // A stored dApp session bound to the Main wallet's id, which the deletion below must
        // remove.
        sessions.save(TonConnectSessionData("s1", "", "", "", "", "https://dapp", "dApp", "", funded.wallet.id, "", ""))
        tap("Delete wallet")
        // This is an exact match, unlike tap, so it hits the confirm button rather than the Delete
        // wallet entry.
        rule.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(15_000) { runBlocking { vm.walletService.getAll().map { it.id } } == listOf(second.id) }
        waitFor("Second")
        rule.waitUntil(15_000) { sessions.loadAll().isEmpty() } // the deleted wallet's dApp sessions go with it
    }

    /** The wallet menu (WalletSwitchContent): Backup shows the active wallet's words after authentication, Delete Current Wallet removes it. */
    @Test fun menuBackupAndDeleteCurrentWallet() {
        // Restoring makes Second the active wallet, and Backup shows that wallet's words: its
        // twelfth word is yellow.
        runBlocking { vm.walletService.restoreFromMnemonic("legal winner thank year wave sausage worth useful legal winner thank yellow", name = "Second") }
        UserAuthStandIn.enroll(rule.activity)
        show()
        waitFor("Second")
        fun menu(entry: String) {
            rule.onNode(hasContentDescription("Menu")).performClick()
            rule.onNodeWithText(entry).performSemanticsAction(SemanticsActions.OnClick)
        }
        menu("Backup")
        rule.waitUntil(15_000) { UserAuthStandIn.isPrompting() }
        UserAuthStandIn.answer(true)
        waitFor("12. yellow")
        rule.onNodeWithText("Close").performSemanticsAction(SemanticsActions.OnClick)
        menu("Delete Current Wallet")
        rule.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(15_000) { runBlocking { vm.walletService.getAll().map { it.id } } == listOf(funded.wallet.id) }
    }

    /** Add with Passphrase: after authentication the wallet of the seed and the typed 25th word is stored under the active one. */
    @Test fun addWithPassphrase() {
        UserAuthStandIn.enroll(rule.activity)
        show()
        waitFor("Main")
        rule.onNodeWithText("Main").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Add wallet").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Add with Passphrase").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNode(hasSetTextAction()).performTextReplacement("extra word")
        rule.onNodeWithText("Add").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(15_000) { UserAuthStandIn.isPrompting() }
        UserAuthStandIn.answer(true)
        // The new wallet is stored as a child of the funded wallet; the poll gets a longer
        // 30-second limit before the name is checked on screen.
        rule.waitUntil(30_000) { runBlocking { vm.walletService.getChildren(funded.wallet.id) }.isNotEmpty() }
        waitFor("Passphrase Wallet")
    }

    @Test fun addWatchOnlyFromTheSelector() {
        show()
        waitFor("Main")
        rule.onNodeWithText("Main").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Add wallet").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Watch-Only Wallet").performSemanticsAction(SemanticsActions.OnClick)
        // The padded address must be stored exactly as tonB, so the surrounding spaces are dropped
        // before saving; in this form field 0 takes the address and field 1 the name.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(" $tonB ")
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("Watched")
        rule.onNodeWithText("Add").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(15_000) { runBlocking { vm.walletService.getActive() }?.isWatchOnly == true }
        waitFor("Watched")
        val added = runBlocking { vm.walletService.getActive() }!!
        check(added.isWatchOnly && added.address(Blockchain.TON) == tonB && added.name == "Watched")
    }

    @Test fun importWatchOnlyFromTheSelectorRefusesAnEmptyAddressThenCloses() {
        show()
        waitFor("Main")
        for (text in listOf("Main", "Add wallet", "Import Wallet", "Watch-only")) rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
        // In the import form the first field takes the name; pressing Import while the address is
        // still empty must show the format error and keep the form open.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Watched")
        rule.onNodeWithText("Import").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Unknown address format")
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement(tonB)
        rule.onNodeWithText("Import").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntilDoesNotExist(hasText("Import wallet"), 15_000)
        check(runBlocking { vm.walletService.getActive() }!!.run { isWatchOnly && name == "Watched" })
    }

    @Test fun historySpinnerStaysOnlyWhileAnOlderPageIsLeft() {
        val to = funded.wallet.address(Blockchain.TON)
        // Twenty transfers of 1000000 nanotons, 0.001 TON each, are added on top of the funded
        // history. Loading is then confirmed by the service holding more than 20 TON entries, and
        // only after that must the spinner go.
        repeat(20) { funded.net.ledger.transfer("ton", "gift$it", FundedWallet.TON_B, to, BigInteger("1000000")) }
        val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        show()
        waitFor("Received")
        rule.onNode(hasScrollAction()).performTouchInput { swipeUp() } // the spinner's row, once shown, loads the older page
        rule.waitUntil(15_000) { vm.service().transactions["ton"].orEmpty().size > 20 }
        rule.waitUntilDoesNotExist(spinner, 15_000)
    }

    /** Opens the TON send sheet from the tab, lets [pick] fill the recipient, sends 1.5 TON and waits until the stand-in moved it. */
    private fun sendTon(pick: () -> Unit) {
        show()
        waitFor("12.5 TON")
        rule.onNodeWithText("Send").performClick()
        rule.waitUntilAtLeastOneExists(hasSetTextAction(), 15_000)
        pick()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("1.5") // the recipient now shows as a card
        rule.onNodeWithText("Continue").performClick()
        waitFor("Swipe to sign")
        // Dragging from 40 px inside the left edge to the right edge completes the swipe-to-sign
        // control.
        rule.onNodeWithText("Swipe to sign").performTouchInput { swipeRight(startX = left + 40f, endX = right) }
        rule.waitUntil(15_000) { UserAuthStandIn.isPrompting() }
        UserAuthStandIn.answer(true)
        rule.waitUntil(60_000) { funded.net.ledger.chains.getValue("ton").balance(FundedWallet.TON_B) == BigInteger("4500000000") }
    }

    private val tonB = TonTransactions.toFriendlyAddress(FundedWallet.TON_B)

    @Test fun sendToATypedAddress() = sendTon { rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(tonB) }

    @Test fun sendToAContact() {
        runBlocking { vm.contactStore().insert(ContactEntity("c1", "Bob").withAddresses(listOf(ContactAddress("a1", "ton", tonB)))) }
        sendTon {
            rule.onNodeWithText("Select from contacts").performClick()
            waitFor("Bob")
            rule.onAllNodesWithText("Bob").onLast().performClick() // in the picker (the suggestions list it too)
        }
    }
}
