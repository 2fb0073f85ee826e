package app.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel
import app.ui.actions.LockState
import theme.LocalDarkTheme

/**
 * The create-wallet wizard: wallet type, seed, backup, details (with the PIN on a first wallet),
 * ready. The steps write pendingStep, which the AnimatedContent follows.
 */
@Composable
fun CreateWalletFlow(appViewModel: AppViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val isRussian = appViewModel.isRussian()
    val hasWallet = appViewModel.getLockState() is LockState.Unlocked
    val colors = ThemeColors(if (LocalDarkTheme.current) 1f else 0f)
    val selectedChain = remember { mutableStateOf(Blockchain.TON) }
    val isChainEnabled = remember { mutableStateOf(false) }
    val pendingStep = remember { mutableStateOf(ScreenState.WALLET_TYPE) }
    val phraseState = remember { mutableStateOf("") }
    val walletIndex = remember { mutableIntStateOf(0) }
    val walletName = remember { mutableStateOf("") }
    BackHandler(onBack = onBack)
    AnimatedContent(
        targetState = pendingStep.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "create_wallet_step",
        // The step screens take the language in the slot after the palette.
        content = OnboardingStepContent(
            colors, isRussian, isRussian, context, appViewModel, hasWallet, onBack,
            selectedChain, isChainEnabled, pendingStep, phraseState, walletIndex, walletName,
        ),
    )
}
