/*
 * Runs nftScreen against the ledger of NetworkStandIns().pointAppHere() and checks that each owner
 * action reaches that ledger after an authentication prompt is answered. setUp restores a wallet
 * from a 24-word phrase and makes it the owner of every NFT on the ledger. It also gives the
 * wallet a TON balance, shows the screen and waits for the list. Each test opens an item, presses
 * an action, answers the prompt and polls the ledger object until its field changes.
 */
package app.wallet.ui

import android.app.Application
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.storage.AppDatabase
import app.briveno.wallet.registerActivity
import app.ui.actions.AppViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AndroidKeyStoreStandIn
import standin.UserAuthStandIn
import stubs.network.Ledger
import stubs.network.NetworkStandIns
import ton.wallet.TonTransactions
import java.math.BigInteger

/** The owner's actions on the NFT sheet, through authentication to the stand-in's state. */
@Config(instrumentedPackages = ["app.wallet.ui"], qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class NftActionsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Created per test instance, so each test gets its own ledger, which tearDown closes.
     */
    private val net = NetworkStandIns().pointAppHere()
    private lateinit var vm: AppViewModel
    private lateinit var owner: String

    /**
     * This setUp runs inside the order-0 rule, before the compose rule at order 1 launches the
     * activity. The key store, secure store, UserAuthStandIn enrollment and a fresh database are
     * therefore in place when the screen first composes.
     */
    @get:Rule(order = 0)
    val register = registerActivity(FragmentActivity::class.java, setUp = {
        AndroidKeyStoreStandIn.install()
        SecureItemStore.init(app)
        UserAuthStandIn.enroll(app)
        AppDatabase.instance = null // each test's application gets its own database
    })

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    /** A wallet from a seed phrase that owns the stand-in's NFTs and some TON. */
    @Before
    fun setUp() {
        vm = AppViewModel(app)
        // Twenty-three abandons followed by art. runBlocking waits for the stored wallet so its
        // TON address can be read.
        val wallet = runBlocking { vm.walletStore.restoreFromMnemonic((List(23) { "abandon" } + "art").joinToString(" ")) }
        // The owner is kept in the Ledger.tonRaw form, the same form as the raw recipient later
        // compared against the ledger.
        owner = Ledger.tonRaw(wallet.address(Blockchain.TON))
        net.ledger.nfts.forEach { it.owner = owner }
        // Credits 2_000_000_000 to the owner on the ton chain so the transfer and the renewal have
        // funds to draw on.
        net.ledger.chain("ton").balances[owner] = BigInteger.valueOf(2_000_000_000)
        compose.setContent { nftScreen(vm, 0.dp) {} }
        // The list loads asynchronously, and waiting for one known item makes every test start
        // with it shown.
        waitFor("Plush Pepe #12")
    }

    @After
    fun tearDown() {
        // The order matters: the scope is cancelled first, then the network and the database are
        // closed, and the static instance is cleared last so the next test's setUp builds a fresh
        // database.
        vm.viewModelScope.cancel() // its background queries end before the database closes
        net.close()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Polls for up to 30 seconds for any node whose text contains the given text, and waitUntil
     * throws on timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Waits up to 5 seconds for UserAuthStandIn to report a prompt, then answers it with true.
     */
    private fun authenticate() {
        compose.waitUntil(5_000) { UserAuthStandIn.isPrompting() }
        UserAuthStandIn.answer(true)
    }

    @Test
    fun sendingAnNftMovesItToTheRecipient() {
        val recipient = "0:35c3333d5b9276cb38d94de76754abb394e713596b6e39204cd3748bf2b860bd"
        // The item may lie outside the lazy list's composed range, so the list is scrolled by
        // index until the node exists before it is clicked.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Rocket #3"))
        compose.onNodeWithText("Rocket #3").performClick()
        waitFor("Send NFT")
        compose.onNodeWithText("Send NFT").performClick()
        waitFor("RECIPIENT")
        // The recipient is typed in friendly form, while the ledger check below compares against
        // the raw form.
        compose.onNode(hasSetTextAction()).performTextInput(TonTransactions.toFriendlyAddress(recipient))
        // Two nodes carry this text, and the one at index 1 in the returned order is clicked.
        compose.onAllNodesWithText("Transfer NFT")[1].performClick()
        waitFor("Swipe to sign")
        // The swipe starts 28dp in from the node's left edge and ends at its right edge.
        compose.onNodeWithText("Swipe to sign").performTouchInput { swipeRight(left + 28.dp.toPx(), right) }
        authenticate()
        val rocket = net.ledger.nfts.first { it.name == "Rocket #3" }
        compose.waitUntil(30_000) { rocket.owner == recipient }
    }

    @Test
    fun renewingADomainExtendsItsExpiry() {
        compose.onNodeWithText("carol.ton").performClick()
        waitFor("Renew Domain")
        compose.onNodeWithText("Renew Domain").performClick()
        authenticate()
        val carol = net.ledger.nfts.first { it.name == "carol.ton" }
        // 1900000000 is treated as the expiry before renewal, so any other value means the renewal
        // has written.
        compose.waitUntil(30_000) { carol.expires != 1900000000L }
        // Current time in seconds plus 365 days, which is now plus 31536000. The new expiry must
        // fall within the minute before that.
        val year = System.currentTimeMillis() / 1000 + 365L * 86400
        assertTrue(carol.expires!! in year - 60..year)
        waitFor("Domain renewed!")
        // The renewal is expected to leave exactly 15_000_000 on the domain item's own address on
        // the ton chain.
        assertEquals(BigInteger.valueOf(15_000_000), net.ledger.chain("ton").balance(carol.address))
    }

    @Test
    fun linkingAUsernamePointsItsRecordAtTheWalletAndUnlinkingClearsIt() {
        val bob = net.ledger.nfts.first { it.name == "bob.t.me" }
        // Clearing wallet first lets the check below wait for the link to set it to owner.
        bob.wallet = null
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("bob.t.me"))
        compose.onNodeWithText("bob.t.me").performClick()
        waitFor("Link Username")
        compose.onNodeWithText("Link Username").performClick()
        authenticate()
        compose.waitUntil(30_000) { bob.wallet == owner }
        waitFor("Username linked!")
        compose.onNodeWithText("Unlink Username").performClick()
        authenticate()
        // Unlinking must set the record back to null.
        compose.waitUntil(30_000) { bob.wallet == null }
        waitFor("Username unlinked!")
    }
}
