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

/** The start as the launcher runs it: MainActivity with the stand-ins, and its first screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun splashThenOnboardingStateAndWithAWalletAndPinTheLockedStart() {
        Launcher(compose) {}.use { launcher ->
            launcher.start().advance(300)
            assertTrue(launcher.screen().lines().contains("Nimbra"))
            launcher.advance(3000)
            val viewModel = launcher.activity().appViewModel
            assertEquals(LockState.Uninitialized, viewModel.lockState)
            assertFalse(launcher.screen().lines().contains("Nimbra"))

            // The language chosen is the one the screens read.
            viewModel.setLanguage(LanguageOption.RU)
            launcher.advance(1000)
            assertTrue(viewModel.isRussian)

            // Started again with a wallet and its PIN: locked at once, with no splash over it.
            launcher.seedWallet("Main", "123456")
            launcher.restart().advance(300)
            assertEquals(LockState.Locked, launcher.activity().appViewModel.lockState)
            assertFalse(launcher.screen().lines().contains("Nimbra"))
        }
    }
}
