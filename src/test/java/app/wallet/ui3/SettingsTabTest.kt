/*
 * Compose tests of SettingsTab on a real AppViewModel. Each row is tapped and the result is read
 * back from the repository's flows, the window flags, the permission request, PinManager or the
 * wallet table. Writes happen asynchronously, so helpers poll stored values with time limits. show
 * resets the language first. After each test, pending writes are awaited and the view model's
 * scope is cancelled.
 */
package app.wallet.ui3

import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.briveno.wallet.registerActivity
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.briveno.wallet.core.security.PinManager
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.storage.AppDatabase
import app.ui.actions.AppViewModel
import app.ui.actions.LockState
import app.wallet.query.LanguageOption
import app.wallet.query.NetworkOption
import app.wallet.query.RefreshInterval
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AndroidKeyStoreStandIn
import standin.UserAuthStandIn

/** The settings tab on a real AppViewModel: each row writes the settings store and is applied. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsTabTest {
    @get:Rule(order = 0) val register = registerActivity(FragmentActivity::class.java, setUp = { AndroidKeyStoreStandIn.install() })

    @get:Rule(order = 1) val rule = createAndroidComposeRule<FragmentActivity>()

    /**
     * Lazy because the activity exists only once the rules have started.
     */
    private val vm by lazy { AppViewModel(rule.activity.application) }
    /**
     * A getter, so it always reads the repository of the current view model.
     */
    private val repo get() = vm.repository

    /**
     * The settings store's queued writes end (a no-op edit waits for them) and the view model's
     * work stops before Robolectric deletes this test's files, so none fails into the next test.
     */
    @After fun settle() {
        runBlocking { repo.dataStore.updateData { it } }
        vm.viewModelScope.cancel()
    }

    private fun show() {
        runBlocking { repo.setLanguage(LanguageOption.EN) }   // the store outlives a test in this JVM
        rule.setContent { SettingsTab(vm, 0.dp) }
    }
    private fun tap(text: String) = rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    /**
     * Takes the flow's current first value, blocking the test thread.
     */
    private fun <T> stored(flow: Flow<T>) = runBlocking { flow.first() }
    /**
     * Polls for up to 30 s until the stored value equals the expected one.
     */
    private fun <T> waitStored(flow: Flow<T>, value: T) = rule.waitUntil(30_000) { stored(flow) == value }
    /** The switches: the clickables without text. */
    private fun switches() = rule.onAllNodes(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config })
    /**
     * The infix and binds tighter than !=, so this tests whether the FLAG_SECURE bit is set on the
     * window.
     */
    private fun secure() = rule.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    @Test fun themeAndLanguageAreStoredAndApplied() {
        show()
        tap("Theme")
        tap("Dark")
        waitStored(repo.themeFlow, NetworkOption.DARK)
        tap("Language")
        tap("Русский")
        // Polled with real pauses: the view model writes the language from its own scope.
        for (i in 0 until 300) if (stored(repo.languageFlow) == LanguageOption.RU && vm.isRussian()) break else { rule.waitForIdle(); Thread.sleep(100) }
        assertEquals(LanguageOption.RU, stored(repo.languageFlow))
        rule.waitForIdle()
        // The Russian title shows that the language was applied to the UI, not only stored.
        rule.onNodeWithText("Настройки").assertExists()
    }

    @Test fun securitySwitchesAutoLockAndScreenshotProtection() {
        show()
        // Screenshot protection starts on, so the window gets FLAG_SECURE once the tab is shown.
        rule.waitUntil(10_000) { secure() }
        // The five switches of the security section, in order, after the notifications switch.
        val switches = switches()
        // These four flags belong to switches 1 to 4 in order; switch 0 is notifications and
        // switch 5 is screenshot protection.
        val flags = listOf(repo.lockEnabled, repo.biometricEnabled, repo.requireAuthForTx, repo.wipeAfterFailedAttempts)
        flags.forEachIndexed { i, flow ->
            val before = stored(flow)
            switches[i + 1].performSemanticsAction(SemanticsActions.OnClick)
            // Each tap must flip the stored value, whatever it started as.
            waitStored(flow, !before)
        }
        // The lock setting is mirrored into a plain preferences file; the default of true means a
        // missing entry only matches when the lock is on.
        assertEquals(stored(repo.lockEnabled), rule.activity.getSharedPreferences("saltix_lock_mirror", 0).getBoolean("enabled", true))
        switches[5].performSemanticsAction(SemanticsActions.OnClick)
        // Turning protection off first asks for confirmation.
        tap("Turn off")
        waitStored(repo.screenshotProtectionEnabled, false)
        // Turning protection off also clears the window's secure flag.
        rule.waitUntil(10_000) { !secure() }
        tap("Auto-Lock")
        tap("15 min")
        waitStored(repo.autoLockTimeout, RefreshInterval.FIFTEEN_MINUTES)
    }

    @Test fun seedPhraseShowsOnlyAfterAuthenticationAndCloseClearsIt() {
        // Restores a known mnemonic so the twelfth word, shown as 12. yellow, can be looked for.
        runBlocking { vm.walletService.restoreFromMnemonic("legal winner thank year wave sausage worth useful legal winner thank yellow", name = "Main") }
        UserAuthStandIn.enroll(rule.activity)
        show()
        val words = hasText("12. yellow")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Show Seed Phrase")).fetchSemanticsNodes().isNotEmpty() }
        // A failed authentication runs first and must show no words; the successful one follows.
        for (success in listOf(false, true)) {
            tap("Show Seed Phrase")
            rule.waitUntil(10_000) { UserAuthStandIn.isPrompting() }
            UserAuthStandIn.answer(success)
            rule.waitForIdle()
            if (!success) rule.onAllNodes(words).assertCountEquals(0)
        }
        rule.waitUntil(10_000) { rule.onAllNodes(words).fetchSemanticsNodes().isNotEmpty() }
        tap("Close")
        rule.waitUntil(10_000) { rule.onAllNodes(words).fetchSemanticsNodes().isEmpty() }
    }

    @Test fun notificationSwitchesAreStoredAndTurningOnWaitsForThePermission() {
        show()
        // The first tap turns notifications off, so they start on.
        switches()[0].performSemanticsAction(SemanticsActions.OnClick)
        waitStored(repo.notificationsEnabled, false)
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Configure")).fetchSemanticsNodes().isEmpty() }
        // Without the permission turning on only asks for it; once granted it is stored.
        switches()[0].performSemanticsAction(SemanticsActions.OnClick)
        // Without the permission, the tap only starts the request-permissions activity and leaves
        // the stored value false.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(rule.activity).nextStartedActivityForResult.intent.action)
        assertEquals(false, stored(repo.notificationsEnabled))
        shadowOf(rule.activity.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // With POST_NOTIFICATIONS granted, the same tap now stores true.
        switches()[0].performSemanticsAction(SemanticsActions.OnClick)
        waitStored(repo.notificationsEnabled, true)
        tap("Configure")
        rule.onNodeWithText("Transactions").assertExists()
        // With the Configure sheet open, index 1 is taken as its Transactions switch.
        switches()[1].performSemanticsAction(SemanticsActions.OnClick)
        waitStored(repo.transactionsEnabled, false)
    }

    @Test fun changePinAsksForTheCurrentPinAndStoresTheNewOne() {
        // The secure store must be initialised before PinManager can store the PIN.
        SecureItemStore.init(rule.activity.application)
        PinManager.setPin("111111")
        show()
        tap("Change PIN")
        // Set without focusing: a focused field in a dialog window never lets Compose idle here.
        val fields = rule.onAllNodes(hasSetTextAction())
        // Sets the text through the semantics action, so the field is never focused.
        fun type(i: Int, pin: String) = fields[i].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(pin)) }
        type(0, "222222")
        type(1, "333333")
        tap("Save")
        // A wrong current PIN is refused with a message, and the dialog stays open.
        rule.onNodeWithText("Wrong PIN").assertExists()
        type(0, "111111")
        tap("Save")
        // No text fields left means the dialog closed after the correct current PIN.
        rule.onAllNodes(hasSetTextAction()).assertCountEquals(0)
        assertTrue(PinManager.verifyPin("333333"))
    }

    @Test fun chainsAreHiddenWithOneLeftVisibleAndReorderedAndTheNftRowOpensItsSheet() {
        show()
        tap("Blockchains")
        val chains = Blockchain.entries
        // The last chain held and moved up a row passes the one above it.
        rule.onNodeWithText(chains.last().displayName).performTouchInput { down(centerLeft) }
        // Holding the press for 1000 ms of test clock starts the drag.
        rule.mainClock.advanceTimeBy(1000)
        rule.onNodeWithText(chains.last().displayName).performTouchInput { moveBy(Offset(0f, -60.dp.toPx())); up() }
        // The expected order swaps the last two chains and leaves the rest in place.
        val order = chains.dropLast(2) + chains.last() + chains[chains.size - 2]
        waitStored(repo.blockchainOrder, order)
        // Each switch hides its chain; the last chain switched on stays visible: hiding it is ignored.
        chains.indices.forEach {
            switches()[it].performSemanticsAction(SemanticsActions.OnClick)
            // Switching off chain i leaves order.drop(i + 1) visible; the last switch would leave
            // none, so the set falls back to the last chain. With six chains, switch 5 changes
            // nothing.
            waitStored(repo.visibleBlockchains, order.drop(it + 1).toSet().ifEmpty { setOf(order.last()) })
            rule.waitForIdle()
        }
        rule.onNodeWithText("1 of 6 visible").assertExists()
        // The NFT Display row opens the sorting sheet.
        tap("NFT Display")
        rule.onNodeWithText("SORTING").assertExists()
    }

    @Test fun lockWalletLocksAndDeleteAllWalletsDeletesEveryWallet() {
        SecureItemStore.init(rule.activity.application)
        // Two wallets, W0 and W1, are created with the same PIN.
        runBlocking { repeat(2) { vm.walletService.createWallet("W$it", "", "111111") } }
        // Starting unlocked lets the Lock Wallet tap show a change.
        vm.setLockState(LockState.Unlocked)
        show()
        tap("Lock Wallet")
        // The lock state is read right after the tap, so locking takes effect at once.
        assertEquals(LockState.Locked, vm.getLockState())
        tap("Delete All Wallets")
        tap("Delete")
        val wallets = AppDatabase.getInstance(rule.activity.application).walletDao()
        // Deletion is asynchronous, so this polls the wallet table for up to 30 s until it is
        // empty.
        rule.waitUntil(30_000) { runBlocking { wallets.count() } == 0 }
        // With no wallet left the app is back at onboarding (RootScreen shows it for Uninitialized).
        for (i in 0 until 300) if (vm.getLockState() == LockState.Uninitialized) break else { rule.waitForIdle(); Thread.sleep(100) }
        assertEquals(LockState.Uninitialized, vm.getLockState())
    }
}
