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
import D.BrowserUi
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
import java.util.zip.CRC32

/** From the welcome screen: create, restore and the three imports each store their wallet and unlock. */
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule(order = 0)
    val register = registerActivity(FragmentActivity::class.java)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<FragmentActivity>()

    private lateinit var vm: AppViewModel

    @Before
    fun setUp() {
        // Installed once, as the launcher does: stores opened by earlier tests keep their keys.
        if (Security.getProvider("AndroidKeyStore") !== AndroidKeyStoreStandIn) AndroidKeyStoreStandIn.install()
        SecureItemStore.init(app)
        // The database instance outlives a test; it is emptied before the view model reads it.
        val service = WalletService(AppDatabase.getInstance(app))
        runBlocking { service.getAll().forEach { service.deleteWallet(it) } }
        vm = AppViewModel(app)
        rule.setContent { OnboardingHost(vm) }
    }

    private fun click(text: String) {
        rule.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
    }

    private fun pin(digits: String) = digits.forEach { click("$it") }

    private fun wallets(): List<WalletEntity> = runBlocking { vm.walletService.getAll() }

    private fun awaitUnlocked() = rule.waitUntil(10_000) { vm.getLockState() is LockState.Unlocked }

    @Test
    fun createShowsTheSeedAsksThePinTwiceAndStoresTheWallet() {
        click("Create wallet")
        click("Next")
        val firstWord = rule.onAllNodes(hasText("1. ", substring = true)).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].first().text }.single { it.startsWith("1. ") }.removePrefix("1. ")
        click("I wrote it down")
        click("I have saved the phrase")
        click("Continue")
        rule.onNodeWithText("Name").performTextInput("Main")
        click("Continue")
        pin("111111")
        pin("222222")
        rule.onNodeWithText("PINs do not match").assertExists()
        pin("123456")
        pin("123456")
        rule.waitUntil(10_000) { wallets().isNotEmpty() }
        // Robolectric's device has strong biometrics, so the offer comes next.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Not now")).fetchSemanticsNodes().isNotEmpty() }
        click("Not now")
        click("Open wallet")
        awaitUnlocked()
        val wallet = wallets().single()
        assertEquals("Main", wallet.name)
        val seed = SecureItemStore.getItem(KeyType.SEED_PHRASE, wallet.id)!!.toString(Charsets.UTF_8)
        assertEquals(firstWord, seed.split(" ").first())
        assertTrue(PinManager.verifyPin("123456"))
    }

    @Test
    fun restoreRejectsABadPhraseThenGivesTheKnownPhrasesAddresses() {
        click("Import wallet")
        click("12 words")
        rule.onNodeWithText("1").performTextInput("aban")
        click("abandon")
        for (i in 2..12) rule.onNodeWithText("$i").performTextInput("abandon")
        click("Import")
        pin("123456")
        pin("123456")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Invalid", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(wallets().isEmpty())

        rule.onNodeWithText("12").performTextReplacement("about")
        click("Import")
        pin("123456")
        pin("123456")
        awaitUnlocked()
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", wallets().single().address(Blockchain.ETHEREUM))
    }

    @Test
    fun privateKeyWatchOnlyAndKeystoneImportsAddTheirWallets() {
        click("Import wallet")
        click("Private key")
        rule.onNodeWithText("Private key (hex)").performTextInput("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318")
        click("Import")
        pin("123456")
        pin("123456")
        awaitUnlocked()
        assertEquals("0x2c7536E3605D9C16a7a3D7b1898e529396a65c23", wallets().single().address(Blockchain.ETHEREUM))

        click("Import wallet")
        click("Watch-only")
        rule.onNodeWithText("Address").performTextInput("0x9858EfFD232B4033E47d90003D41EC34EcaEda94")
        click("Import")
        rule.waitUntil(10_000) { wallets().size == 2 }
        assertTrue(wallets().single { it.isWatchOnly }.address(Blockchain.ETHEREUM).startsWith("0x9858"))

        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("Connect Keystone 3 Pro")
        val key = ByteArray(32) { it.toByte() }
        rule.onNodeWithText("Wallet QR code").performTextInput(hdKeyUr(key))
        click("Read")
        click("Connect")
        pin("123456")
        pin("123456")
        rule.waitUntil(10_000) { wallets().size == 3 }
        val keystone = wallets().single { it.isKeystone }
        assertEquals(BrowserUi.buildTonAddress(key), keystone.address(Blockchain.TON))
        assertEquals("m/44'/607'/0'", keystone.keystonePath)
    }

    /** A single-part crypto-hdkey UR: {3: key, 6: 304({1: [44, true, 607, true, 0, true], 2: fingerprint}), 9: "KS"}. */
    private fun hdKeyUr(key: ByteArray): String {
        val path = byteArrayOf(0x86.toByte(), 0x18, 44, 0xF5.toByte(), 0x19, 0x02, 0x5F, 0xF5.toByte(), 0x00, 0xF5.toByte())
        val cbor = byteArrayOf(0xA3.toByte(), 0x03, 0x58, 0x20) + key +
            byteArrayOf(0x06, 0xD9.toByte(), 0x01, 0x30, 0xA2.toByte(), 0x01) + path +
            byteArrayOf(0x02, 0x1A, 0x12, 0x34, 0x56, 0x78, 0x09, 0x62) + "KS".toByteArray()
        val crc = CRC32().apply { update(cbor) }.value
        val all = cbor + ByteArray(4) { (crc shr (24 - 8 * it)).toByte() }
        val words = "able acid also apex aqua arch atom aunt away axis back bald barn belt beta bias blue body brag brew bulb buzz calm cash cats chef city claw code cola cook cost crux curl cusp cyan dark data days deli dice diet door down draw drop drum dull duty each easy echo edge epic even exam exit eyes fact fair fern figs film fish fizz flap flew flux foxy free frog fuel fund gala game gear gems gift girl glow good gray grim guru gush gyro half hang hard hawk heat help high hill holy hope horn huts iced idea idle inch inky into iris iron item jade jazz join jolt jowl judo jugs jump junk jury keep keno kept keys kick kiln king kite kiwi knob lamb lava lazy leaf legs liar limp lion list logo loud love luau luck lung main many math maze memo menu meow mild mint miss monk nail navy need news next noon note numb obey oboe omit onyx open oval owls paid part peck play plus poem pool pose puff puma purr quad quiz race ramp real redo rich road rock roof ruby ruin runs rust safe saga scar sets silk skew slot soap solo song stub surf swan taco task taxi tent tied time tiny toil tomb toys trip tuna twin ugly undo unit urge user vast very veto vial vibe view visa void vows wall wand warm wasp wave waxy webs what when whiz wolf work yank yawn yell yoga yurt zaps zero zest zinc zone zoom".split(" ")
        return "ur:crypto-hdkey/" + all.joinToString("") { b -> words[b.toInt() and 0xFF].let { "${it.first()}${it.last()}" } }
    }
}
