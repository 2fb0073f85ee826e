package app.wallet.ui4

import app.ui.actions.AppViewModel
import ton.wallet.UnsignedTransaction

/**
 * Sends the dApp's pending transaction with the signature that the Keystone device gave for it.
 * [unsigned], [wallet] and [shown] are the states TransactionSigningCoroutine filled (the
 * transaction its QR carries, the wallet, the sheet's flag); all are cleared once it is sent.
 */
suspend fun ApproveKeystoneTransaction(
    viewModel: AppViewModel,
    signature: ByteArray,
    unsigned: w0.U_2<Any?>,
    isSending: w0.U_2<Boolean>,
    wallet: w0.U_2<Any?>,
    shown: w0.U_2<Any?>,
) {
    val sent = viewModel.tonConnectManager.approveKeystoneTransaction(unsigned.value as UnsignedTransaction, signature)
    isSending.value = false
    if (sent) {
        unsigned.value = null
        wallet.value = null
        shown.value = false
    }
}
