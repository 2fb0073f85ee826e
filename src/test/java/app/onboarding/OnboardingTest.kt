/*
 * Drives the OnboardingHost screens through the Compose test rule and checks the results in the
 * wallet database, SecureItemStore and PinManager. setUp installs the key store provider only if
 * it is not already registered and initialises the secure store. It then empties the shared
 * database and only afterwards builds the AppViewModel and sets the content. Helpers click by
 * visible text, enter PINs as digit button clicks, and poll the view model until it reports
 * Unlocked.
 */
package app.onboarding

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.KeyType
import app.briveno.wallet.core.security.PinManager
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.services.WalletService
import app.briveno.wallet.core.storage.AppDatabase
import app.briveno.wallet.registerActivity
import app.ui.actions.AppViewModel
import app.ui.actions.LockState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AndroidKeyStoreStandIn
import java.security.Security

/** From the welcome screen: create, restore and the imports each store their wallet and unlock. */
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Rule order 0 runs this rule outside the compose rule at order 1. Whatever registerActivity
     * sets up is therefore in place before that rule starts its FragmentActivity.
     */
    @get:Rule(order = 0)
    val register = registerActivity(FragmentActivity::class.java)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<FragmentActivity>()

    /**
     * Assigned in setUp only after the wallets are deleted, so each test's view model starts with
     * an empty list.
     */
    private lateinit var vm: AppViewModel

    @Before
    fun setUp() {
        // Installed once, as the launcher does: stores opened by earlier tests keep their keys.
        if (Security.getProvider("AndroidKeyStore") !== AndroidKeyStoreStandIn) AndroidKeyStoreStandIn.install()
        SecureItemStore.init(app)
        // The database instance outlives a test; it is emptied before the view model reads it.
        val service = WalletService(AppDatabase.getInstance(app))
        // runBlocking waits for every deletion to finish before the view model is created.
        runBlocking { service.getAll().forEach { service.deleteWallet(it) } }
        vm = AppViewModel(app)
        rule.setContent { OnboardingHost(vm) }
    }

    private fun click(text: String) {
        // performScrollTo is wrapped in runCatching because it throws for a node with no
        // scrollable parent. That failure is dropped and the click still happens.
        rule.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
    }

    /**
     * Each character is clicked as a button whose text is that digit, so "123456" makes six
     * clicks.
     */
    private fun pin(digits: String) = digits.forEach { click("$it") }

    private fun wallets(): List<WalletEntity> = runBlocking { vm.walletService.getAll() }

    /**
     * Polls getLockState for up to 10 seconds, and waitUntil throws if Unlocked has not appeared
     * by then.
     */
    private fun awaitUnlocked() = rule.waitUntil(10_000) { vm.getLockState() is LockState.Unlocked }

    @Test
    fun createShowsTheSeedAsksThePinTwiceAndStoresTheWallet() {
        click("Create wallet")
        click("Next")
        // Gathers every node whose text contains "1. ", keeps the one that starts with it, and
        // strips the prefix, leaving the first word shown. single throws if zero or several nodes
        // match.
        val firstWord = rule.onAllNodes(hasText("1. ", substring = true)).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].first().text }.single { it.startsWith("1. ") }.removePrefix("1. ")
        click("I wrote it down")
        click("I have saved the phrase")
        click("Continue")
        rule.onNodeWithText("Name").performTextInput("Main")
        click("Continue")
        // The first entry and a different confirmation must produce the mismatch message. A
        // matching pair is then entered and accepted.
        pin("111111")
        pin("222222")
        rule.onNodeWithText("PINs do not match").assertExists()
        pin("123456")
        pin("123456")
        // The wallet is written asynchronously, so the test polls the database instead of checking
        // immediately.
        rule.waitUntil(10_000) { wallets().isNotEmpty() }
        // Robolectric's device has strong biometrics, so the offer comes next.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Not now")).fetchSemanticsNodes().isNotEmpty() }
        click("Not now")
        click("Open wallet")
        awaitUnlocked()
        val wallet = wallets().single()
        assertEquals("Main", wallet.name)
        // The phrase is read back from SecureItemStore under the wallet's id as UTF-8 bytes. Its
        // first space-separated word must equal the word captured from the screen.
        val seed = SecureItemStore.getItem(KeyType.SEED_PHRASE, wallet.id)!!.toString(Charsets.UTF_8)
        assertEquals(firstWord, seed.split(" ").first())
        assertTrue(PinManager.verifyPin("123456"))
    }

    @Test
    fun restoreRejectsABadPhraseThenGivesTheKnownPhrasesAddresses() {
        click("Import wallet")
        click("12 words")
        // Typing a prefix into the field labelled 1 brings up suggestions, and clicking abandon
        // fills the field from that suggestion.
        rule.onNodeWithText("1").performTextInput("aban")
        click("abandon")
        // Fields are found by their label text, so fields 2 to 12 each get abandon, giving a
        // phrase that the import must reject.
        for (i in 2..12) rule.onNodeWithText("$i").performTextInput("abandon")
        click("Import")
        pin("123456")
        pin("123456")
        // The rejection only appears after the PIN pair has been entered, and nothing is stored,
        // so the wallet list stays empty.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Invalid", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(wallets().isEmpty())

        // Replacing only the twelfth word with about produces the phrase whose Ethereum address is
        // asserted below.
        rule.onNodeWithText("12").performTextReplacement("about")
        click("Import")
        pin("123456")
        pin("123456")
        awaitUnlocked()
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", wallets().single().address(Blockchain.ETHEREUM))
    }

    @Test
    fun privateKeyAndWatchOnlyImportsAddTheirWallets() {
        click("Import wallet")
        click("Private key")
        // The key goes into the field labelled Private key (hex), and the Ethereum address derived
        // from it is checked after unlock.
        rule.onNodeWithText("Private key (hex)").performTextInput("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318")
        click("Import")
        pin("123456")
        pin("123456")
        awaitUnlocked()
        assertEquals("0x2c7536E3605D9C16a7a3D7b1898e529396a65c23", wallets().single().address(Blockchain.ETHEREUM))

        click("Import wallet")
        click("Watch-only")
        // No PIN is entered for this import. The test only waits for a second wallet row to
        // appear.
        rule.onNodeWithText("Address").performTextInput("0x9858EfFD232B4033E47d90003D41EC34EcaEda94")
        click("Import")
        rule.waitUntil(10_000) { wallets().size == 2 }
        // single selects the only watch-only wallet, and its address is checked by prefix alone.
        assertTrue(wallets().single { it.isWatchOnly }.address(Blockchain.ETHEREUM).startsWith("0x9858"))
    }
}
