package app.wallet.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.TONAPIClient
import app.ui.actions.AppViewModel
import app.wallet.query.CategoryOption
import app.wallet.query.SaveNftSortMode
import android.content.Context
import haptics.HapticType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

// The steps of the NFT send, link and renew jobs under the names those jobs call them by.

/** The wallet's seqno. */
class SeqnoLoader2(private val client: TONAPIClient, private val address: String) {
    suspend fun run(): Int = loadSeqno2(client, address) as Int
}

suspend fun loadSeqno(client: TONAPIClient, address: String): Int = client.getSeqno(address)

/** Broadcasts a signed message. */
class ApiSendJob(private val client: TONAPIClient, private val boc: String) {
    suspend fun run() = SendBocTask(client, boc)()
}

typealias BroadcastBocTask = SendBocTask

suspend fun sendBoc(client: TONAPIClient, boc: String) = SendBocTask(client, boc)()

/** The TON private key of a seed phrase (m/44'/607'/0'). */
class LoadCellTask(private val mnemonic: String) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): ByteArray =
        coroutineScope { (MnemonicKeyDerivation(mnemonic, null) as suspend CoroutineScope.() -> ByteArray)(this) }
}

@Suppress("UNCHECKED_CAST")
suspend fun deriveMasterKey(mnemonic: String): ByteArray =
    coroutineScope { (MasterKeyDerivation(mnemonic, null) as suspend CoroutineScope.() -> ByteArray)(this) }

/** After a send: the sending flag drops, then [onSent] and [onClose] run. */
class NftSendStatusJob(
    private val view: View,
    private val onSent: () -> Unit,
    private val onClose: () -> Unit,
    private val sending: MutableState<Boolean>,
) {
    fun run() {
        view.performHapticFeedback(HapticType.Confirm.feedback)
        sending.value = false
        onClose()
        onSent()
    }
}

/** A failed send: the error shows and the sending flag drops. */
class NftErrorJob(
    private val view: View,
    private val e: Exception,
    private val error: MutableState<String?>,
    private val sending: MutableState<Boolean>,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() = coroutineScope {
        (ErrorMessageCoroutine(view, e, error, sending, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}

/** Reloads the wallet's TON NFTs. */
class NftListRefreshJob(private val viewModel: AppViewModel, private val wallet: WalletEntity, private val address: String) {
    suspend fun run() = viewModel.nftService.fetchNFTs(wallet.id, "ton", address)
}

/** A tap on a sort mode (0 by category, 1 by activity). */
fun SortModeClick(scope: CoroutineScope, viewModel: AppViewModel, variant: Int): () -> Unit =
    ScopedLaunchAction(scope, viewModel, variant).let { { it.a() } }

/** Stores the sort mode by category. */
class LoadCategoriesJob(private val viewModel: AppViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        D.BrowserUi.runInScope(viewModel.repository.dataStore, SaveNftSortMode(CategoryOption.BY_CATEGORY, null))
    }
}

/** Stores the sort mode by activity. */
class LoadActivityJob(private val viewModel: AppViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        D.BrowserUi.runInScope(viewModel.repository.dataStore, SaveNftSortMode(CategoryOption.BY_ACTIVITY, null))
    }
}

/** The settings store edits of the NFT screens. */
object BrowserUi {
    suspend fun editPreferences(store: DataStore<Preferences>, transform: Function2<*, *, *>) = D.BrowserUi.runInScope(store, transform)
}

/** The swipe on the NFT confirm sheet: asks for authentication, then sends. */
fun NftSwipeSignAction(
    showConfirm: MutableState<Boolean>, context: Context, isRussian: Boolean, nft: NFTItem, wallet: MutableState<*>,
    sending: MutableState<*>, error: MutableState<*>, recipientName: MutableState<*>, recipient: MutableState<*>,
    view: View, scope: CoroutineScope, viewModel: AppViewModel, onSent: () -> Unit, onClose: () -> Unit,
): () -> Unit = NftTransferConfirmAction(
    showConfirm, context, isRussian, nft, wallet, sending, error, recipientName, recipient, view, scope, viewModel,
    { onSent() }, { onClose() },
).let { { it.a() } }

/** The NFT, recipient and fee of the confirm sheet. */
@Composable
fun NftTransferPreview(nft: NFTItem, isRussian: Boolean, recipientName: MutableState<*>, recipient: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    WalletSectionContent(nft, isRussian, recipientName as MutableState<String?>, recipient as MutableState<String>)()
}

/** A pending NFT send, under the names the NFT link passes. */
fun BalanceService.applyPendingSend(
    blockchain: String, amount: Long, toAddress: String, comment: String?, nftAddress: String?, nftName: String?,
    nftCollection: String?, nftImageURL: String?,
) = applyPendingSend(blockchain, amount, 0L, toAddress, comment, null, null, nftAddress, nftName, nftCollection, nftImageURL)
