/*
 * Runs Keystone wallet creation from a coroutine while driving the screen's loading and error
 * states: setup builds a WalletService over the app database, passes the shared states to a
 * KeystoneWalletCreator on the IO dispatcher, then calls onDone, or records the exception message
 * instead.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.services.WalletService
import app.briveno.wallet.core.storage.AppDatabase
import app.keystone.KeystoneAccount
import app.ui.actions.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keystone wallet setup entry that creates the keystone wallet on the IO dispatcher.
 * The loading flag is only cleared when setup fails.
 */
class KeystoneWalletSetup(
    private val context: AppViewModel,
    private val onDone: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val keystoneAccount: MutableState<KeystoneAccount?>,
    private val xpub: MutableState<String?>,
    private val walletName: MutableState<String>,
    private val derivationPath: MutableState<String>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch block of the connect button (ScopedLaunchFactory); [derivationPath] holds the app PIN. */
    constructor(
        context: AppViewModel, onDone: () -> Unit, isLoading: MutableState<Boolean>, errorMessage: MutableState<String?>,
        keystoneAccount: MutableState<KeystoneAccount?>, xpub: MutableState<String?>, walletName: MutableState<String>,
        derivationPath: MutableState<String>, continuation: kotlin.coroutines.Continuation<*>?,
    ) : this(context, onDone, isLoading, errorMessage, keystoneAccount, xpub, walletName, derivationPath)

    /**
     * Lets an instance serve as a suspend CoroutineScope block, such as a launch body, by running
     * setup.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = setup()

    suspend fun setup() {
        isLoading.value = true
        // Clears an earlier failure's message before this attempt.
        errorMessage.value = null

        try {
            val db = AppDatabase.getInstance(context.appContext())
            val service = WalletService(db)

            withContext(Dispatchers.IO) {
                val creator = KeystoneWalletCreator(
                    service = service,
                    keystoneAccount = keystoneAccount,
                    xpub = xpub,
                    walletName = walletName,
                    derivationPath = derivationPath
                )
                creator.createWallet()
            }

            // Reached only once withContext has returned, so onDone follows a finished creation.
            onDone()
        } catch (e: Exception) {
            // e.message may be null, which leaves errorMessage null as if nothing failed; a
            // cancellation during withContext is also an Exception and lands here too.
            errorMessage.value = e.message
            isLoading.value = false
        }
    }
}
