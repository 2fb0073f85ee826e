package app.briveno.wallet

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.briveno.wallet.launcher.Launcher
import app.ui.actions.LockState
import app.ui.actions.isRussian
import app.ui.actions.lockState
import app.wallet.query.LanguageOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.InstallerStandIn

/** The start as the launcher runs it: MainActivity with the stand-ins, and its first screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun splashThenNoWalletStateOrWithWalletAndPinTheLockScreenThenTheUpdateAndTheTabs() {
        Launcher(compose) {}.use { launcher ->
            launcher.start().advance(300)
            assertTrue(launcher.screen().lines().contains("Nimbra"))
            launcher.advance(3000)
            val viewModel = launcher.activity().appViewModel
            assertEquals(LockState.Uninitialized, viewModel.lockState)
            assertFalse(launcher.screen().lines().contains("Nimbra"))

            // Started again with a wallet and its PIN: locked at once, with no splash over it.
            launcher.seedWallet("Main", "123456")
            launcher.restart().advance(300)
            val locked = launcher.activity().appViewModel
            assertEquals(LockState.Locked, locked.lockState)
            assertTrue(launcher.screen().lines().contains("Enter PIN"))
            assertFalse(launcher.screen().lines().contains("Nimbra"))

            // Unlocked, the stand-in's newer release shows; Update downloads all of it for the installer.
            locked.unlock()
            launcher.advance(1500)
            assertTrue(launcher.screen().lines().contains("Version 1.0.29"))
            launcher.step("click Update")
            launcher.advance(1500)
            assertEquals(null, locked.updateInfoState.value)
            assertEquals(65536, InstallerStandIn.received(launcher.activity().application)?.size)

            // The open app: the wallet tab, and the bar switches to the browser tab.
            assertTrue(launcher.screen().lines().containsAll(listOf("[button] Main", "TON · history", "[button] Browser")))
            launcher.step("click Browser")
            assertTrue(launcher.screen().lines().any { it.startsWith("[field] Address or search") })
            assertFalse(launcher.screen().lines().contains("TON · history"))

            // The language chosen is the one the screens read.
            locked.setLanguage(LanguageOption.RU)
            launcher.advance(1000)
            assertTrue(locked.isRussian)
        }
    }
}
