/*
 * Restores a wallet from a phrase and routes the outcome into Compose state. invokeSuspend runs
 * restoreWallet on the IO dispatcher and hands it the progress, status, stage, wallets, accounts,
 * addresses and balances holders to fill. It then takes the next step back on the caller's
 * context. Any exception on that path, including one from that next step, ends in resumeState and
 * wallet instead.
 */
package app.onboarding

import app.ui.actions.AppViewModel
import logging.AppLogger as AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

class RestoreWalletCoroutine2(
    private val useBiometric: Boolean,
    private val onBiometricSuccess: () -> Unit,
    private val viewModel: AppViewModel,
    private val isRussian: Boolean,
    private val phrase: String,
    private val progress: MutableState<*>,
    private val status: MutableState<*>,
    private val stage: MutableState<*>,
    private val wallets: MutableState<*>,
    private val accounts: MutableState<*>,
    private val addresses: MutableState<*>,
    private val balances: MutableState<*>,
    private val resumeState: MutableState<String?>,
    private val wallet: MutableState<Boolean>
) {
    suspend fun invokeSuspend() {
        try {
            withContext(Dispatchers.IO) {
                restoreWallet(
                    isRussian, viewModel, phrase,
                    progress, status, stage, wallets, accounts, addresses, balances
                )
            }
            // This runs only after restoreWallet returns normally, and the biometric callback
            // takes the place of the update check rather than running before it.
            if (useBiometric) {
                onBiometricSuccess()
            } else {
                viewModel.startUpdateCheck()
            }
        } catch (e: Exception) {
            AppLog.add("Restore", "ERROR: ${e.message}")

            // A null message falls back to a localized text, so resumeState holds a non-null
            // string after any caught failure.
            resumeState.value = e.message ?: if (isRussian) "Ошибка восстановления" else "Restore failed"
            wallet.value = false
        }
    }
}
