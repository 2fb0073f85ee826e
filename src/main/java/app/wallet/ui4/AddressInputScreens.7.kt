package app.wallet.ui4

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.BitcoinClient
import app.briveno.wallet.core.services.TONAPIClient
import app.wallet.ui.TransferSheetContent
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.DarkThemeLocal
import input.WalletUiUtils
import validation.AddressStatus
import bitcoin.BitcoinAddressType
import wallet.tx.ScriptType
import wallet.tx.SelectedUtxos
import wallet.tx.TxBuilder

// Readers of composable state, the recipient sheet, the recipient resolution
// and the Bitcoin transaction build.

fun readBlockchain(state: MutableState<*>): Blockchain = state.value as Blockchain

/**
 * Each reader casts without a check. A state holding another type throws ClassCastException.
 */
fun readFlagA(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagB(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagC(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagD(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagE(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagF(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagG(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagH(state: MutableState<*>): Boolean = state.value as Boolean

fun readText(state: MutableState<*>): String = state.value as String

// This function renders the recipient card shown before sending.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showRecipientCard(
    primary: String,
    from: String,
    secondary: String,
    subtitle: String,
    detail: String,
    to: String,
    fiat: String,
    russian: String,
    anchor: String,
    extra: String,
    amount: Long,
    chain: Blockchain,
    variant: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = if (DarkThemeLocal.current) Color(4279112224L) else Color(4294309624L),
        dragHandle = RowSlotCache.rowSlotA
    ) {
        // Arguments are positional and ordered differently from this function's parameters, so
        // keep them aligned with TransferSheetContent.
        TransferSheetContent(
            variant, russian, chain, primary, from, fiat, amount,
            onConfirm, onCancel, subtitle, secondary, detail, to, anchor, extra
        )
    }
}

// This function resolves and validates the entered recipient.
fun resolveRecipient(
    scope: CoroutineScope,
    input: MutableState<String>,
    job: MutableState<Job?>,
    chain: MutableState<Blockchain>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    isRussian: Boolean,
    client: TONAPIClient,
    address: MutableState<String?>,
    resolvedDomain: MutableState<String?>
) {
    val input = input.value.trim()
    // Empty input returns early and leaves any running lookup untouched.
    if(input.length != 0) {
        val activeJob = job.value
        // Cancelling the previous lookup keeps an older result from overwriting the one for the
        // latest input.
        if (activeJob != null) activeJob.cancel()
        val blockchain = chain.value
        if (blockchain == Blockchain.TON) {
            input.trim().lowercase(Locale.ROOT).apply {
                // Names ending in .ton or .t.me take the domain path and skip address validation.
                if (endsWith(".ton") || endsWith(".t.me")) {
                    loading.value = true
                    error.value = null
                    job.value = scope.launch {
                        ResolveDomainCoroutine2(
                            input,
                            isRussian,
                            client,
                            address,
                            resolvedDomain,
                            error,
                            loading
                        )
                    }
                    return
                }
            }
        }
        // Other chains launch nothing. For TON, a valid address only triggers the lookup that
        // fills resolvedDomain.
        if (WalletUiUtils.validateAddress(input, blockchain) == AddressStatus.VALID && blockchain == Blockchain.TON) {
            job.value = scope.launch {
                ResolveDnsStateCoroutine(
                    client,
                    input,
                    resolvedDomain
                )
            }
        }
    } else {
        return
    }
}

// This suspend function builds, signs and broadcasts a Bitcoin transaction.
suspend fun buildBitcoinTransaction(
    seed: String,
    address: String,
    recipient: String,
    amount: Double,
    balanceService: BalanceService,
    sendAll: Boolean
) {
    val client = BitcoinClient()
    val lowerAddress = address.lowercase(Locale.ROOT)
    val type = ScriptType.TAPROOT
    // Only the bc1 prefixes are matched on the lowercased text, so upper-case bech32 addresses are
    // accepted. An unknown prefix throws before the seed is decrypted.
    val activeType = when {
        lowerAddress.startsWith("bc1p") -> type
        lowerAddress.startsWith("bc1q") -> ScriptType.P2WPKH
        address.startsWith("3") -> ScriptType.P2SH_P2WPKH
        address.startsWith("1") -> ScriptType.P2PKH
        else -> throw IllegalArgumentException("Unknown Bitcoin address format: $address")
    }
    // Maps by ScriptType ordinal, so it relies on the enum order P2PKH, P2SH_P2WPKH, P2WPKH, TAPROOT.
    // Reordering ScriptType silently changes the derivation purpose and address type.
    val addressType = when (activeType.ordinal) {
        0 -> BitcoinAddressType.LEGACY
        1 -> BitcoinAddressType.NESTED_SEGWIT
        2 -> BitcoinAddressType.NATIVE_SEGWIT
        3 -> BitcoinAddressType.TAPROOT
        else -> throw NoWhenBranchMatchedException()
    }
    // Path m/purpose'/0'/0'/0/0 with hardened bits set on the first three levels.
    val derivationPath = intArrayOf(
        addressType.purpose or Int.MIN_VALUE,
        Int.MIN_VALUE,
        Int.MIN_VALUE,
        0,
        0
    )
    val seedKey = withContext(Dispatchers.Default) { SeedDecryptCoroutine(seed, derivationPath) }
    // The finally block wipes the key after success or any failure, including a failed broadcast.
    // If decryption itself throws, nothing is wiped.
    try {
        // UTXOs and the recommended fee rate are fetched one after the other.
        val utxos = withContext(Dispatchers.IO) { FetchUtxosJob(client, address) }
        val feeResponse = withContext(Dispatchers.IO) { FeeFetchTask(client) }
        // The half-hour estimate is used as a per-vbyte rate.
        val feePerInputSatoshis = feeResponse.halfHourFee

        val amountSatoshis: Long
        val selectedUtxos: SelectedUtxos
        if (sendAll) {
            var totalValue = 0L
            for (u in utxos) totalValue += u.value
            // vbytes overhead: 11 base + all inputs + 1 output
            val overheadVbytes = 11 +
                utxos.size * TxBuilder.inputVsize(activeType) +
                TxBuilder.outputVsize(activeType)
            // The fee is charged as vbytes times the rate. For example, 200,000 sat total with a
            // 150-vbyte estimate at 10 sat/vB sends 198,500.
            amountSatoshis = totalValue - overheadVbytes * feePerInputSatoshis
            if (amountSatoshis <= 0) throw Exception("Insufficient balance for fee")
            // There is one output and no change. The fee is whatever remains after the amount.
            selectedUtxos = SelectedUtxos(utxos, totalValue, totalValue - amountSatoshis, 0L)
        } else {
            // The BTC amount is scaled to satoshis, and toLong truncates any fractional satoshi.
            amountSatoshis = (amount * 1e8).toLong()
            selectedUtxos = TxBuilder.selectUtxos(utxos, amountSatoshis, feePerInputSatoshis, activeType)
                ?: throw Exception("Insufficient Bitcoin balance")
        }

        val raw = withContext(Dispatchers.Default) {
            SignBitcoinTransaction(selectedUtxos, recipient, amountSatoshis,
                address, seedKey, activeType)
        }
        val txid = withContext(Dispatchers.IO) { BroadcastTransactionJob(client, raw) }

        withContext(Dispatchers.Main) {
            ApplyBitcoinPendingSendJob(balanceService, amountSatoshis, selectedUtxos, recipient)
        }
        // Polling runs in its own scope, so this function returns without waiting, and cancelling
        // the caller does not stop the poll.
        CoroutineScope(Dispatchers.IO).launch {
            PollBitcoinBalance(balanceService, txid, address, amount, recipient)
        }
    } finally { SecureMemory.zeroize(seedKey.privateKey); SecureMemory.zeroize(seedKey.chainCode) }
}
