/*
 * Runs the app through a Launcher after a step that sets up a wallet named Main with PIN 123456,
 * then checks the lock screen. The tests cover unlocking with the right PIN and relocking after
 * the background timeout, the wrong-PIN error and lockout countdown, the wipe once attempts run
 * out, and biometric unlock. The locked helper applies any settings to the wallet data store
 * before waiting, so each test starts in the Locked state with its settings already in effect.
 */
package X2

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.security.PinManager
import app.briveno.wallet.launcher.Launcher
import app.ui.actions.LockState
import app.ui.actions.lockState
import app.wallet.query.SaveBiometricEnabled
import app.wallet.query.ToggleSettingSaver
import app.wallet.query.WalletRepository
import D.BrowserUi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import standin.UserAuthStandIn
import java.time.Duration

/** From the start with a wallet and the PIN 123456: PIN, lockout, wipe, biometrics and auto-lock. */
// Instrumenting the security package lets the test clock drive the lockout.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["app.briveno.wallet.core.security"])
class LockScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each setting is a function run on the wallet data store in a blocking coroutine before the
     * two-second wait, so it is in place when Locked is asserted.
     */
    private fun locked(vararg settings: Function2<*, *, *>): Launcher {
        val launcher = Launcher(compose)
        launcher.step("wallet Main 123456")
        settings.forEach { runBlocking { BrowserUi.runInScope(WalletRepository(app).dataStore, it) } }
        launcher.step("wait 2000")
        assertEquals(LockState.Locked, launcher.state())
        return launcher
    }

    private fun Launcher.state() = activity().appViewModel.lockState

    /**
     * Each digit becomes its own click step, so a PIN is typed key by key.
     */
    private fun Launcher.pin(digits: String) = digits.forEach { step("click $it") }

    /**
     * The screen dump is one string, so this is a substring match.
     */
    private fun Launcher.shows(text: String) = screen().contains(text)

    @Test
    fun rightPinUnlocksAndTheAppLocksAgainAfterTheTimeout() = locked().use { launcher ->
        launcher.pin("123456")
        launcher.step("wait 1000")
        assertEquals(LockState.Unlocked, launcher.state())
        // Back from the background after more than the one-minute timeout: locked again.
        launcher.toBackground()
        // Moving the last activity back 61 seconds puts it past the one-minute timeout without any
        // real wait.
        launcher.activity().appViewModel.lastActivityMillis -= 61_000L
        launcher.toForeground()
        assertEquals(LockState.Locked, launcher.state())
        assertTrue(launcher.shows("Enter PIN"))
    }

    @Test
    fun wrongPinsShowTheErrorThenTheLockoutCountdown() = locked().use { launcher ->
        launcher.pin("000000")
        assertTrue(launcher.shows("Wrong PIN"))
        launcher.step("wait 2000")
        // Four more wrong PINs make five in all, enough for the lockout countdown to show.
        repeat(4) {
            launcher.pin("000000")
            launcher.step("wait 2000")
        }
        assertTrue(launcher.shows("Try again in"))
        launcher.pin("123456")
        launcher.step("wait 1000")
        // The right PIN entered during the lockout leaves the app locked.
        assertEquals(LockState.Locked, launcher.state())
    }

    @Test
    fun wrongPinsWithTheWipeSettingDeleteAllWalletsAndGoBackToOnboarding() =
        locked(ToggleSettingSaver(true, null)).use { launcher ->
            repeat(14) {
                PinManager.verifyPin("000000")
                ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
            }
            launcher.pin("000000")
            launcher.step("wait 2000")
            // With the wipe setting on, running out of attempts deletes every wallet and returns
            // to the Uninitialized state, whose screen offers Create wallet.
            assertEquals(LockState.Uninitialized, launcher.state())
            assertEquals(0, runBlocking { launcher.activity().appViewModel.walletService.count() })
            assertTrue(launcher.shows("Create wallet"))
        }

    @Test
    fun aBiometricSuccessUnlocksAndAFailureDoesNot() {
        UserAuthStandIn.enroll(app)
        locked(SaveBiometricEnabled(true, null)).use { launcher ->
            // The prompt opens on its own; cancelling it keeps the lock.
            launcher.step("auth fail")
            assertEquals(LockState.Locked, launcher.state())
            // The button whose label begins with "Use " opens the prompt again, and this time it
            // succeeds.
            launcher.step("click Use ")
            launcher.step("auth ok")
            assertEquals(LockState.Unlocked, launcher.state())
        }
    }
}
