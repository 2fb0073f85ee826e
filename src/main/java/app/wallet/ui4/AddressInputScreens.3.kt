package app.wallet.ui4

import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.TRONClient
import ethereum.tx.TxSigning
import com.google.crypto.tink.shaded.protobuf.o0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.security.MessageDigest

/**
 * Send TRX natively, or a TRC-20 token when [contractAddress] is non-null.
 *
 * The unsigned transaction is built by [TRONClient], signed locally over
 * sha256(raw_data) as a 65-byte r || s || v signature, and broadcast. Afterwards the
 * pending send is applied on the main thread and confirmation is watched in the
 * background. The derived key material is wiped when done, also on failure.
 */
suspend fun sendTrxTransfer(
    mnemonic: String,
    fromAddress: String,
    toAddress: String,
    amount: Double,
    balanceService: BalanceService,
    contractAddress: String?,
    tokenDecimals: Int,
    tokenSymbol: String
) {
    val isToken = contractAddress != null
    val client = TRONClient()
    val keys = withContext(Dispatchers.Default) { mnemonicToKey(mnemonic) }
    try {
        val txData = if (isToken) {
            val amountBigInt = TxSigning.parseUnits(
                tokenDecimals,
                BigDecimal(amount.toString()).toPlainString()
            )
            withContext(Dispatchers.IO) {
                client.sendTrc20Transfer(fromAddress, contractAddress!!, toAddress, amountBigInt)
            }
        } else {
            // Sun is TRX × 1,000,000, so 1.5 TRX is 1,500,000; toLong drops any fraction of a sun.
            val amountSun = (1_000_000 * amount).toLong()
            withContext(Dispatchers.IO) {
                client.createTransaction(fromAddress, toAddress, amountSun)
            }
        }
        val rawDataBytes = o0.Q(txData.rawDataHex)
            ?: throw Exception("Invalid raw_data_hex")
        val digest  = MessageDigest.getInstance("SHA-256").digest(rawDataBytes)
        val sig65   = run {
            val sig = TxSigning.sign(digest, keys.seed)
            ByteArray(65).also { sig65 ->
                val rb = TxSigning.bigIntToMinBytes(sig.r)
                // Left-padding keeps r in bytes 0..31, so a 31-byte r starts at offset 1 behind a
                // zero byte.
                rb.copyInto(sig65, 32 - rb.size)
                val sb = TxSigning.bigIntToMinBytes(sig.s)
                sb.copyInto(sig65, 64 - sb.size)
                // v is recoveryId + 27, giving 27 or 28.
                sig65[64] = (sig.recoveryId + 27).toByte()
            }
        }
        val txResult = withContext(Dispatchers.IO) {
            client.broadcastTransaction(sig65, txData)
        }
        // Token sends carry no TRX amount.
        val pendingAmountSun = if (isToken) 0L else (1_000_000 * amount).toLong()
        withContext(Dispatchers.Main) {
            balanceService.applyPendingSend(pendingAmountSun, toAddress, isToken, tokenSymbol, amount)
        }
        // Watch for confirmation in the background.
        CoroutineScope(Dispatchers.IO).launch {
            watchTxConfirmation(balanceService, txResult, fromAddress, amount, isToken, tokenSymbol, toAddress)
        }
    } finally {
        // Runs even when building, signing or broadcasting throws.
        SecureMemory.zeroize(keys.seed)
        SecureMemory.zeroize(keys.chainCode)
    }
}

/** Look up a contact by address, scoped to a specific blockchain. */
fun findContactByAddress(contacts: List<ContactEntity>, address: String, blockchain: Blockchain): Pair<ContactEntity, ContactAddress>? {
    val trimmed = address.trim().toString()
    if (trimmed.isEmpty()) return null
    for (contact in contacts) {
        for (ca in contact.addresses) {
            // Case-insensitive match; the same address on another chain is skipped, and the first
            // match in list order wins.
            if (ca.networkKey.baseChain == blockchain && ca.address.equals(trimmed, ignoreCase = true)) {
                return contact to ca
            }
        }
    }
    return null
}
