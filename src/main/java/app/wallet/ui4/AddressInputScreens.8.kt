package app.wallet.ui4

import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.EVMChainConfig
import ethereum.tx.Eip1559Tx
import ethereum.tx.LegacyTx
import ethereum.tx.TxSigning
import app.wallet.hd.PrivateKeyDerivation
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Derives the signing key, reads the nonce and fees, builds the payload for a native or
 * token transfer, signs and broadcasts it and records it with [service]. The key material
 * is zeroed once the key has been derived, whether sending succeeds or fails.
 */
suspend fun sendTransaction(
    privateKey: String, from: String, to: String, amount: Double,
    config: EVMChainConfig, service: BalanceService,
    useFeeOverride: Boolean, contract: String?,
    decimals: Int, memo: String?
) {
    val isToken = contract != null
    val decs = if (isToken) decimals else config.blockchain.decimals
    val ankrClient = ANKRClient()
    val kt = when (config) { EVMChainConfig.ETHEREUM -> PrivateKeyDerivation.ethereumPath; EVMChainConfig.BSC -> PrivateKeyDerivation.evmPath }
    // Derived before the try, so the finally block only runs once there is key material to zero.
    val keyData = withContext(Dispatchers.Default) { deriveKeyHolder(privateKey, kt) }
    try {
        val nonce = withContext(Dispatchers.IO) { BigInteger(ankrClient.getTransactionCount(from, chain = config).getOrThrow()).toLong() }
        val valueWei: BigInteger; val txData: ByteArray; val txTo: ByteArray
        if (isToken) {
            txTo = TxSigning.parseAddress(contract!!)
            valueWei = BigInteger.ZERO
            // Going through the Double's string keeps 0.1 as "0.1" instead of its full binary
            // expansion before converting to units.
            val amtStr = BigDecimal(amount.toString()).toPlainString(); val amtUnits = TxSigning.parseUnits(decs, amtStr)
            val recvAddr = TxSigning.parseAddress(to)
            // ERC-20 transfer(address,uint256): selector, then recipient and amount as 32-byte words
            val d = ByteArray(4 + 32 + 32); d[0]=0xa9.toByte(); d[1]=0x05; d[2]=0x9c.toByte(); d[3]=0xbb.toByte()
            // The 20-byte address is right-aligned in the first word: 4 selector bytes plus 12
            // zero bytes puts it at index 16.
            recvAddr.copyInto(d, 16)
            // toByteArray gives two's complement with a leading zero sign byte when the top bit is
            // set (255 becomes 00 FF), so that byte is dropped to keep a full 32-byte amount in
            // place.
            var ub = amtUnits.toByteArray(); if (ub[0]==0.toByte()) ub = ub.copyOfRange(1, ub.size)
            // Right-aligns the amount in the last word, so a one-byte amount lands at index 67.
            ub.copyInto(d, 4+32+32-ub.size)
            txData = d
        } else {
            txTo = TxSigning.parseAddress(to); txData = ByteArray(0)
            valueWei = if (!useFeeOverride) { val amtStr = BigDecimal(amount.toString()).toPlainString(); TxSigning.parseUnits(decs, amtStr) }
                       else {
                           val balance = withContext(Dispatchers.IO) { BigInteger(ankrClient.getBalance(from, config).getOrThrow()) }
                           val gasPrice = withContext(Dispatchers.IO) { BigInteger(ankrClient.getGasPrice(config).getOrThrow()) }
                           // Send the whole balance minus the fee of a plain 21000-gas transfer
                           val rest = balance.subtract(gasPrice.multiply(BigInteger.valueOf(21000L)))
                           if (rest <= BigInteger.ZERO) throw Exception("Insufficient balance for gas")
                           rest
                       }
        }
        val gasLimit = withContext(Dispatchers.IO) { BigInteger(ankrClient.estimateGas(from, to, valueWei, txData, config).getOrThrow()).toLong() }
        val rawTx: ByteArray
        if (config.supportsEIP1559) {
            val baseFee = withContext(Dispatchers.IO) { BigInteger(ankrClient.getGasPrice(config).getOrThrow()) }
            val priorityFee = withContext(Dispatchers.IO) { BigInteger(ankrClient.getMaxPriorityFeePerGas(config).getOrThrow()) }
            // Allows the base fee to double before the cap is hit; base 30 gwei and tip 2 gwei
            // give 62 gwei.
            val maxFee = baseFee.multiply(BigInteger.TWO).add(priorityFee)
            val tx = Eip1559Tx(config.chainId, nonce, priorityFee, maxFee, gasLimit, txTo, valueWei, txData)
            rawTx = TxSigning.encodeEip1559(tx, keyData.privateKey)
        } else {
            val gasPriceWei = withContext(Dispatchers.IO) { BigInteger(ankrClient.getGasPrice(config).getOrThrow()) }
            val tx = LegacyTx(nonce, gasPriceWei, gasLimit, txTo, valueWei, txData, config.chainId)
            rawTx = TxSigning.encodeLegacy(tx, keyData.privateKey)
        }
        val txHash = withContext(Dispatchers.IO) { ankrClient.sendRawTransaction(rawTx, config).getOrThrow() }
        // The recorded value stays 0 when it does not fit in a Long
        var valueLong = 0L
        try { valueLong = valueWei.longValueExact() } catch (e: Exception) {}
        withContext(Dispatchers.Main) { service.addPendingTransaction(config, valueLong, to, isToken, memo, amount) }
        // Tracking runs in its own scope and is not awaited, so it keeps running after this
        // function returns.
        CoroutineScope(Dispatchers.IO).launch { service.trackTransaction(txHash, config, from, amount, isToken, memo, to) }
    } finally {
        SecureMemory.zeroize(keyData.privateKey); SecureMemory.zeroize(keyData.publicKey)
    }
}
