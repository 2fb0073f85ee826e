/*
 * Runs the wallet restore off the main thread and reports the outcome through a callback and
 * Compose state. The words are joined with single spaces and restoreWalletCoroutine runs on
 * Dispatchers.IO. onSuccess runs back in the caller's context, and only if the restore returns
 * normally. Any Exception puts its message into errorState and clears loadingState, while a
 * success leaves loadingState unchanged. The class exposes the same call as a suspend function of
 * a CoroutineScope that runs onLoaded on success.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.ui.actions.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun restoreWalletFlowCoroutine(
    onSuccess: () -> Unit,
    mnemonicWords: MutableState<List<String>>,
    needsTon2FA: Boolean,
    appViewModel: AppViewModel,
    walletName: String,
    passcode: String,
    isRuLocale: Boolean,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    try {
        val mnemonic = mnemonicWords.value.joinToString(" ")
        withContext(Dispatchers.IO) {
            restoreWalletCoroutine(
                needsTon2FA, appViewModel, mnemonic, walletName, passcode, isRuLocale
            )
        }
        onSuccess()
    } catch (e: Exception) {
        // e.message can be null, so errorState may end up null even after a failure.
        errorState.value = e.message
        loadingState.value = false
    }
}

/** [restoreWalletFlowCoroutine] as the job that [LoadOnceTask] launches. */
class RestoreWalletFlowCoroutine(
    private val onLoaded: app.functions.Action,
    private val mnemonicWords: MutableState<List<String>>,
    private val needsTon2FA: Boolean,
    private val appViewModel: AppViewModel,
    private val walletName: String,
    private val passcode: String,
    private val isRuLocale: Boolean,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = restoreWalletFlowCoroutine(
        { onLoaded.run() }, mnemonicWords, needsTon2FA, appViewModel, walletName, passcode, isRuLocale, errorState, loadingState,
    )
}
