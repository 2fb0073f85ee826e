/*
 * Finishes an NFT transfer once authentication returns. A null mnemonic ends the attempt with a
 * localized refusal in the shared error state. Any other value starts an NftTransferJob in the
 * given scope, which shares the sending and error states with the caller.
 */
package X2

import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.ui.actions.AppViewModel
import app.wallet.ui.NftTransferJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** After authentication for an NFT transfer: sends [nft] to the recipient with the seed phrase, or reports a refusal. */
class AuthSuccessCallback(
    private val view: View,
    private val isRussian: Boolean,
    private val scope: CoroutineScope,
    private val sending: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val wallet: WalletEntity,
    private val nft: NFTItem,
    private val viewModel: AppViewModel,
    private val recipient: MutableState<String>,
    private val onSent: () -> Any?,
    private val onClose: () -> Any?,
) : (String?) -> Any? {
    override fun invoke(mnemonic: String?): Any? {
        // Null marks a refused authentication, so sending is cleared and the screen stops showing
        // progress.
        if (mnemonic == null) {
            sending.value = false
            error.value = if (isRussian) "Авторизация отклонена" else "Auth denied"
        } else {
            scope.launch {
                NftTransferJob(mnemonic, wallet, nft, viewModel, recipient, view, { onSent() }, { onClose() }, sending, error).execute(this)
            }
        }
        // Returns Unit in both branches; the launched job runs on without being awaited.
        return Unit
    }
}
