/*
 * Maps each wallet-setup screen to its content and links the screens through mutable states owned
 * by the caller. Screens never switch directly. Each callback writes the next ScreenState into
 * pendingStep. The chosen chain, the import flag, the phrase, the wallet index and the name sit in
 * the other states, so later screens read what earlier ones stored. The path runs from WALLET_TYPE
 * through SEED and BACKUP (skipped when import mode is on) to DETAILS, then ACTIVE, whose finish
 * completes setup and calls onBack.
 */
package app.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel

internal fun OnboardingStepContent(
    animatedValues: ThemeColors,
    showBackground: Boolean,
    isRussian: Boolean,
    context: Context,
    appViewModel: AppViewModel,
    hasWallet: Boolean,
    onBack: () -> Unit,
    selectedChain: MutableState<Blockchain>,
    isChainEnabled: MutableState<Boolean>,
    pendingStep: MutableState<ScreenState>,
    phraseState: MutableState<String>,
    walletIndex: MutableIntState,
    walletName: MutableState<String>,
): @Composable AnimatedContentScope.(ScreenState) -> Unit = { targetState ->
    when (targetState) {
        ScreenState.WALLET_TYPE -> {
            val blockchain = selectedChain.value
            val isImportMode = isChainEnabled.value
            // Picking a chain always turns import mode off, so the toggle has to be set again
            // after every chain change.
            val onChainSelected = remember {
                { chain: Blockchain ->
                    selectedChain.value = chain
                    isChainEnabled.value = false
                }
            }
            val onImportModeChange = remember { { enabled: Boolean -> isChainEnabled.value = enabled } }
            // The key isImportMode lets the lambda see the current toggle. With import on, next
            // goes straight to DETAILS and skips the seed and backup screens, so phraseState keeps
            // whatever it already held.
            val onNext = remember(isImportMode) {
                {
                    pendingStep.value = if (isImportMode) ScreenState.DETAILS else ScreenState.SEED
                }
            }
            walletTypeContent(
                animatedValues,
                showBackground,
                blockchain,
                isImportMode,
                onChainSelected,
                onImportModeChange,
                onNext,
            )
        }

        ScreenState.SEED -> {
            val onPhraseReady = remember(context) {
                { phrase: String ->
                    phraseState.value = phrase
                    pendingStep.value = ScreenState.BACKUP
                }
            }
            SeedInputHandler(animatedValues, showBackground, onPhraseReady)
        }

        ScreenState.BACKUP -> {
            val onContinue = remember { { pendingStep.value = ScreenState.DETAILS } }
            SeedBackupContent(animatedValues, showBackground, appViewModel, onContinue)
        }

        ScreenState.DETAILS -> {
            val index = walletIndex.intValue
            val onIndexChange = remember { { value: Int -> walletIndex.intValue = value } }
            val name = walletName.value
            val onNameChange = remember { { value: String -> walletName.value = value } }
            val phrase = phraseState.value
            val onContinue = remember { { pendingStep.value = ScreenState.ACTIVE } }
            WalletDetailsContent(
                animatedValues,
                showBackground,
                appViewModel,
                hasWallet,
                index,
                onIndexChange,
                name,
                onNameChange,
                phrase,
                onContinue,
            )
        }

        ScreenState.ACTIVE -> {
            // The keys rebuild the callback when the language flag, the caller's back callback or
            // the view model changes, so a stale value is never captured. The setup is completed
            // before control is handed back through onBack.
            val onFinish = remember(isRussian, onBack, appViewModel) {
                {
                    appViewModel.finishWalletSetup(isRussian)
                    onBack()
                }
            }
            walletReadyContent(animatedValues, showBackground, onFinish)
        }

        // PIN and BIOMETRIC are shown inside DETAILS.
        else -> {}
    }
}
