/*
 * Starts TON Connect transaction approval for the session's wallet, choosing a path by wallet
 * type. Wallets that are not Keystone get a SecureItemStore prompt: their own seed, their parent's
 * seed or their private key. Each prompt hands onResult, loading and the session to a handler that
 * continues after authentication. Keystone wallets instead get an unsigned transaction built from
 * their "ton" public key and the address seqno, published through transactionResult, walletState
 * and approved. Every failure exit clears loading, while the prompt paths leave loading to their
 * handlers.
 */
package app.wallet.ui4

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.services.TONAPIClient
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.ui.actions.AppViewModel
import app.wallet.ui3.WalletInputHandler
import ton.wallet.UnsignedTransaction

class TransactionSigningCoroutine(
    private val viewModel: AppViewModel,
    private val session: TonConnectSessionData,
    private val context: Context,
    private val isRussian: Boolean,
    private val loading: w0.U_2<Boolean>,
    private val transactionResult: w0.U_2<UnsignedTransaction?>,
    private val walletState: w0.U_2<WalletEntity?>,
    private val approved: w0.U_2<Boolean>,
    private val onResult: N4.e_2,
) : suspend (N4.e_2) -> Unit {
    /**
     * The p1 argument is ignored. The handlers receive the constructor's onResult instead.
     */
    override suspend fun invoke(p1: N4.e_2) = run()

    suspend fun run() {
        val walletObj = viewModel.walletService.getById(session.walletId)
        // A null wallet skips all three prompt branches and ends at the loading reset below. Only
        // a non-null wallet that is not Keystone reaches a prompt.
        if (walletObj == null || !walletObj.isKeystone()) {
            // A mnemonic takes precedence over parentWalletID, and a wallet with neither falls
            // through to the private-key prompt. For example, a wallet with both a mnemonic and a
            // parent authenticates its own walletId.
            if (walletObj != null && walletObj.hasMnemonic) {
                // The prompt is given an activity, so a context that is not a FragmentActivity
                // clears loading and returns without prompting.
                val activity = context as? FragmentActivity
                        ?: run {
                            StateHelpers.setBooleanValue(loading, false)
                            return
                        }

                SecureItemStore.authenticateSeed(
                    activity,
                    session.walletId,
                    "TON Connect",
                    if (isRussian) "Подтвердите транзакцию" else "Confirm transaction",
                    TonConnectResultHandler(onResult, loading, session, viewModel, 0)
                )
                return
            }

            if (walletObj != null) {
                val parentWalletID = walletObj.parentWalletID
                if (parentWalletID != null) {
                    val activity = context as? FragmentActivity
                            ?: run {
                                StateHelpers.setBooleanValue(loading, false)
                                return
                            }

                    // The seed prompt is for parentWalletID, while WalletInputHandler still
                    // receives walletObj itself.
                    SecureItemStore.authenticateSeed(
                        activity,
                        parentWalletID,
                        "TON Connect",
                        if (isRussian) "Подтвердите транзакцию" else "Confirm transaction",
                        WalletInputHandler(onResult, loading as w0.U_2<Any?>, walletObj, session, viewModel)
                    )
                    return
                }
            }

            if (walletObj != null) {
                val activity = context as? FragmentActivity
                        ?: run {
                            StateHelpers.setBooleanValue(loading, false)
                            return
                        }

                SecureItemStore.authenticatePrivateKey(
                    activity,
                    walletObj.id,
                    "TON Connect",
                    if (isRussian) "Подтвердите транзакцию" else "Confirm transaction",
                    TonConnectResultHandler(onResult, loading, session, viewModel, 1)
                )
                return
            }

            StateHelpers.setBooleanValue(loading, false)
            return
        }

        // A Keystone wallet needs the "ton" public key. A missing entry clears loading, and a
        // value that is not a String fails the cast.
        val str = walletObj.publicKeys["ton"] as String?
        if (str == null) {
            StateHelpers.setBooleanValue(loading, false)
            return
        }

        // A failed seqno lookup clears loading and stops here
        val res = try {
            val tonAddress = session.tonAddress
            TONAPIClient().getSeqno(tonAddress)
        } catch (exception: Exception) {
            StateHelpers.setBooleanValue(loading, false)
            return
        }

        // The seqno looked up for session.tonAddress is combined with that key. A null result
        // clears loading and stops here.
        val unsignedBocForKeystone = viewModel.tonConnectManager.buildUnsignedBocForKeystone(
            str,
            session.tonAddress,
            res
        )
        if (unsignedBocForKeystone == null) {
            StateHelpers.setBooleanValue(loading, false)
            return
        }

        // The transaction and the wallet are stored before approved becomes true, and loading is
        // cleared in between.
        transactionResult.setValue(unsignedBocForKeystone)
        walletState.setValue(walletObj)
        StateHelpers.setBooleanValue(loading, false)
        approved.setValue(true)
    }
}
