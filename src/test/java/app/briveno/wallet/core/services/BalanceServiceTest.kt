/*
 * Runs BalanceService against the NetworkStandIns backend, which the app is pointed at before the
 * service is built. It checks balances, tokens, rates and histories after fetchAll. Two tests
 * broadcast transactions through the service's own clients, using the private helpers at the
 * bottom, and then fetch again to see balances and histories move. Incoming and confirmed
 * transfers are recorded through callbacks into lists. A fault test sets net.fault, checks how
 * each client fails, and checks that fetchAll keeps the previous values.
 */
package app.briveno.wallet.core.services

import android.content.Context
import app.briveno.wallet.core.models.Blockchain
import app.wallet.hd.DerivedKey
import app.wallet.ui4.SolanaTransferSigner
import ethereum.tx.LegacyTx
import ethereum.tx.TxSigning
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.network.NetworkStandIns
import stubs.network.sha256
import stubs.network.unhex
import ton.wallet.TonTransactions

@RunWith(RobolectricTestRunner::class)
class BalanceServiceTest {
    /**
     * Created before service, so the app already points at it when BalanceService is built. stop
     * closes it after each test.
     */
    private val net = NetworkStandIns().pointAppHere()
    /**
     * The same preferences object backs both the service and the restored instance in the first
     * test, and that is where saveCache and loadCache meet.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("saltix_balance_cache", Context.MODE_PRIVATE)
    private val service = BalanceService(prefs)

    private val tonA = "0:0b57050fb500d08fae89988a002a2ffb826adca7929477f08d99c247128bfc06"
    private val tonB = "0:35c3333d5b9276cb38d94de76754abb394e713596b6e39204cd3748bf2b860bd"
    private val evmA = "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf"
    private val evmB = "0x2b5ad5c4795c026514f8317c7a215e218dccd6cf"
    private val tronA = "THDdihQ9T6jSVQBKSMKJrPyiZ3QKC319Gh"
    private val tronB = "TRpWZB3Lo64sHyjGHHyMfpZ7syBEmv2mWd"
    private val btcA = "bc1q6rtdgz92n0563ut9jyljdyy57eck0p8x387hyc"
    private val solA = "CCTJjF9RUoCwhfy6m95pFoTANnzDhwrmFajU96NBrPpL"
    private val solB = "3KweuxxQLcaAavcMKNceWhesxu8VraddFNWLkoBfTp2a"
    /**
     * Keys name the chain each address is fetched for, and bitcoin is keyed by its address type.
     * BNB gets a balance without a key of its own, so the EVM address serves more than one chain.
     */
    private val wallet = mapOf("ton" to tonA, "ethereum" to evmA, "tron" to tronA, "bitcoin_nativeSegwit" to btcA, "solana" to solA)

    @After fun stop() = net.close()

    @Test fun fetchAllGathersEveryChainsBalanceTokensPricesAndHistory() = runBlocking {
        service.fetchAll(wallet)
        // amount gives whole coins from raw units: 12.5 TON is 12 500 000 000 nanotons.
        assertEquals(12.5, service.amount(Blockchain.TON), 1e-9)
        assertEquals(2.0, service.amount(Blockchain.ETHEREUM), 1e-9)
        assertEquals(3.0, service.amount(Blockchain.BNB), 1e-9)
        assertEquals(250.0, service.amount(Blockchain.TRON), 1e-9)
        assertEquals(0.015, service.amount(Blockchain.BITCOIN), 1e-9)
        assertEquals(4.0, service.amount(Blockchain.SOLANA), 1e-9)
        assertEquals(40.0, service.jettons["ton"]!!.single().amount, 1e-9)
        assertEquals("75000000", service.evmTokens["ethereum"]!!.single().balanceRawInteger)
        assertEquals(15.0, service.tronTokens["tron"]!!.single().amount, 1e-9)
        assertEquals(5.5, service.rates["ton"]!!.priceUSD, 1e-9)
        assertEquals("-3.1%", service.rates["ton"]!!.diff24h)
        assertEquals(65000.5, service.rates["btc"]!!.priceUSD, 1e-9)
        assertEquals(1.0, service.rates["usdt"]!!.priceUSD, 1e-9)
        val ton = service.transactions["ton"]!!.single()
        // Transaction amounts stay in raw units: 2 000 000 000 nanotons is 2 TON.
        assertTrue(ton.isIncoming && ton.comment == "rent" && ton.amount == 2_000_000_000L && ton.counterparty == tonB)
        // For a TRON token transfer the token quantity is read from jettonAmount, here 5.0.
        assertEquals(5.0, service.transactions["tron"]!!.single().jettonAmount!!, 1e-9)
        // This is 10^17 wei, that is 0.1 ETH.
        assertEquals(100_000_000_000_000_000L, service.transactions["ethereum"]!!.single().amount)

        // The cache keeps all of it for the wallet.
        service.saveCache("w1")
        // A new instance over the same preferences sees the saved values only after loadCache with
        // the same wallet id.
        val restored = BalanceService(prefs).apply { loadCache("w1") }
        assertEquals(service.balances.toMap(), restored.balances.toMap())
        assertEquals(service.transactions["ton"], restored.transactions["ton"])
    }

    @Test fun broadcastThroughEachClientChangesTheNextFetch() = runBlocking {
        val incoming = mutableListOf<String>()
        // The callback receives chain, amount, symbol and sender. Only the BNB transfer below is
        // incoming; every other broadcast leaves the wallet.
        service.setOnNewIncomingTransaction { chain, amount, symbol, from -> incoming.add("$chain $amount $symbol $from") }
        service.fetchAll(wallet)

        // TON: a transfer with a comment in an external message to the wallet.
        service.tonClient.sendBoc(tonTransfer(tonA, tonB, 1_500_000_000, "thanks"))
        // TRON: the node builds the transfer; the signed form is broadcast.
        service.tronClient.broadcastSignedTransaction(service.tronClient.createTransfer(tronA, tronB, 40_000_000), ByteArray(65))
        // Bitcoin: spends the address's output, 300000 sat to another address and change back.
        val utxo = service.bitcoinClient.getUTXOs(btcA).single()
        // The fee is whatever the outputs leave: utxo.value minus the 300 000 sat sent minus the
        // change, here 2 000 sat. That is why the balance check below expects 1 500 000 - 302 000.
        service.bitcoinClient.broadcastTransaction(bitcoinTx(utxo, 300_000, utxo.value - 300_000 - 2_000))
        // Solana: a System Program transfer.
        service.solanaClient.sendTransaction(solanaTransfer(solA, solB, 1_000_000_000))
        // EVM: a signed legacy transfer, and bob paying alice on BNB Chain.
        service.ankrClient.sendRawTransaction(evmTransfer(BigInteger.ONE, evmB, BigInteger.TEN.pow(17), 1), EVMChainConfig.ETHEREUM).getOrThrow()
        // Private key 2 sends 0.5 BNB (5·10^17 wei) to evmA on chain id 56; this is the one
        // incoming transfer. Key 1 above sends 0.1 ETH from evmA on chain id 1.
        service.ankrClient.sendRawTransaction(evmTransfer(BigInteger.TWO, evmA, BigInteger.TEN.pow(17) * BigInteger.valueOf(5), 56), EVMChainConfig.BNB).getOrThrow()

        service.fetchAll(wallet)
        // 11.0 is 12.5 minus the 1.5 TON sent, with no fee counted.
        assertEquals(11.0, service.amount(Blockchain.TON), 1e-9)
        assertEquals("thanks", service.transactions["ton"]!!.first().comment)
        // 250 TRX minus the 40 sent (40 000 000 sun) gives 210.
        assertEquals(210.0, service.amount(Blockchain.TRON), 1e-9)
        assertEquals(1_500_000L - 302_000, service.balances["bitcoin"]!!.raw.toLong())
        assertEquals(300_000L, service.transactions["bitcoin"]!!.first().amount)
        // 4 SOL in lamports, minus 1 SOL sent, minus a 5 000-lamport fee.
        assertEquals(4_000_000_000L - 1_000_000_000 - 5_000, service.balances["solana"]!!.raw.toLong())
        // The ETH check expects 0.1 ETH plus gas of 21 000 × 1 gwei, which is 21 000e-9 ETH. That
        // small term is why the tolerance is 1e-12.
        assertEquals(2.0 - 0.1 - 21_000e-9, service.amount(Blockchain.ETHEREUM), 1e-12)
        // BNB rises from 3.0 by the 0.5 received, and the receiver pays no fee.
        assertEquals(3.5, service.amount(Blockchain.BNB), 1e-9)
        assertEquals(listOf("bnb 0.5 BNB $evmB"), incoming)
        // The newest entry in each chain's history is the outgoing broadcast above. The chain name
        // serves as the assertion message.
        listOf("ton", "tron", "bitcoin", "solana", "ethereum").forEach { assertTrue(it, !service.transactions[it]!!.first().isIncoming) }
    }

    @Test fun aPendingSendShowsAtOnceAndItsPollConfirmsIt() = runBlocking {
        val confirmed = mutableListOf<String>()
        // Receives amount, symbol and recipient once the poll sees the send confirmed.
        service.setOnOutgoingConfirmed { amount, symbol, to -> confirmed.add("$amount $symbol $to") }
        service.fetchAll(wallet)
        // This raw balance from before the send is the baseline passed to pollUntilConfirmed.
        val before = service.balances["ton"]!!.raw.toLong()
        service.tonClient.sendBoc(tonTransfer(tonA, tonB, 500_000_000, null))
        // applyPendingSend updates local state at once: a pending entry leads the history and 0.5
        // TON comes off, from 12.5 to 12.0.
        service.applyPendingSend("ton", 500_000_000, toAddress = tonB, comment = null)
        assertTrue(service.transactions["ton"]!!.first().isPending)
        assertEquals(12.0, service.amount(Blockchain.TON), 1e-9)

        // The arguments are address, chain key, the earlier raw balance, the amount in whole
        // coins, the symbol and the recipient. The 0.5 and TON reappear in the callback text.
        service.pollUntilConfirmed(tonA, "ton", before, 0.5, "TON", tonB)
        assertEquals(listOf("0.5 TON $tonB"), confirmed)
        assertTrue(service.transactions["ton"]!!.none { it.isPending })
        // After confirmation the balance matches the pending one, so the 0.5 TON is not taken off
        // a second time.
        assertEquals(12.0, service.amount(Blockchain.TON), 1e-9)
    }

    @Test fun clientsAnswerServerErrorsAndMalformedAnswersInTheirOwnWay() = runBlocking {
        service.fetchAll(wallet)
        // Each pass sets net.fault, first to "500" and then to "garbage", and runs the same checks
        // under both.
        for (fault in listOf("500", "garbage")) {
            net.fault = fault
            // Each client fails in its own way. getWalletInfo, getAccountInfo, getAddressInfo,
            // Solana getBalance and getAccountBalance throw. getJettons, getTransactionInfo,
            // getTransaction and checkForUpdate return null. getAccountEvents returns no
            // transactions, isConfirmed returns false, and ankr getBalance returns a failed
            // Result.
            assertTrue(runCatching { service.tonClient.getWalletInfo(tonA) }.isFailure)
            assertNull(service.tonClient.getJettons(tonA))
            assertTrue(service.tonClient.getAccountEvents(tonA).transactions.isEmpty())
            assertTrue(runCatching { service.tronClient.getAccountInfo(tronA) }.isFailure)
            assertNull(service.tronClient.getTransactionInfo("abc"))
            assertTrue(runCatching { service.bitcoinClient.getAddressInfo(btcA) }.isFailure)
            assertNull(service.bitcoinClient.getTransaction("abc"))
            assertTrue(runCatching { service.solanaClient.getBalance(solA) }.isFailure)
            assertTrue(!service.solanaClient.isConfirmed("abc"))
            assertTrue(service.ankrClient.getBalance(evmA, EVMChainConfig.ETHEREUM).isFailure)
            assertTrue(runCatching { service.ankrClient.getAccountBalance(evmA, listOf(EVMChainConfig.ETHEREUM)) }.isFailure)
            assertNull(UpdateService.checkForUpdate(28))
            // Every chain failing leaves the last values in place.
            service.fetchAll(wallet)
            // Values from the first successful fetch survive every faulty fetch.
            assertEquals(12.5, service.amount(Blockchain.TON), 1e-9)
            assertEquals(5.5, service.rates["ton"]!!.priceUSD, 1e-9)
            assertEquals(1, service.transactions["ethereum"]!!.size)
        }
        net.fault = null
        // With the fault cleared, the update check for current version 28 reports versionCode 29,
        // and at 29 it reports nothing.
        val update = UpdateService.checkForUpdate(28)!!
        assertEquals(29, update.versionCode)
        assertNull(UpdateService.checkForUpdate(29))
        var progress = 0f
        // Progress arrives as a fraction and must end at 1f once the 65 536-byte file is written.
        val file = UpdateService.downloadUpdate(RuntimeEnvironment.getApplication(), update) { progress = it }
        assertEquals(65536L, file.length())
        assertEquals(1f, progress)
    }

    // MARK: - Transactions as the app sends them

    /** A TON transfer as the wallet signs it (any key: the stand-in does not check signatures). */
    private fun tonTransfer(from: String, to: String, nano: Long, comment: String?): String =
        TonTransactions.buildSignedTransfer(to.substringAfter(':').unhex(), 0, nano, 1, ByteArray(32) { 1 },
            from.substringAfter(':').unhex(), 0, comment, bounce = true)

    /**
     * Serializes a version-2 transaction with one input and two outputs and no witness section,
     * then hex-encodes it. The txid is reversed into byte order, the empty scriptSig is a single 0
     * byte, and the sequence le(-1, 4) gives four 0xff bytes. Each output script is 22 bytes and
     * the lock time is 0.
     */
    private fun bitcoinTx(utxo: BitcoinClient.UTXO, amount: Long, change: Long): String {
        // Writes the low byte first, n bytes in all. With v = 2 and n = 4 it gives 02 00 00 00.
        fun le(v: Long, n: Int) = ByteArray(n) { (v shr (8 * it)).toByte() }
        // Builds the script 0x00 0x14 followed by the first 20 bytes of SHA-256 of "btc" plus the
        // name.
        fun p2wpkh(name: String) = byteArrayOf(0, 20) + sha256("btc$name".toByteArray()).copyOf(20)
        val tx = le(2, 4) + byteArrayOf(1) + utxo.txid.unhex().reversedArray() + le(utxo.vout.toLong(), 4) + byteArrayOf(0) + le(-1, 4) +
            byteArrayOf(2) + le(amount, 8) + byteArrayOf(22) + p2wpkh("bob") + le(change, 8) + byteArrayOf(22) + p2wpkh("alice") + le(0, 4)
        return tx.joinToString("") { "%02x".format(it) }
    }

    /**
     * Needs a live network, because it fetches a recent blockhash through the service's Solana
     * client before signing with a fixed DerivedKey.
     */
    private suspend fun solanaTransfer(from: String, to: String, lamports: Long): String =
        SolanaTransferSigner(from, to, lamports, service.solanaClient.getLatestBlockhash(), DerivedKey(ByteArray(32) { 3 }, ByteArray(32))).sign()

    /**
     * Uses nonce 0, gas price 1 gwei, gas limit 21 000 and empty data. The key is left-padded to
     * 32 bytes, because toByteArray gives the minimal form, one byte for 1 or 2.
     */
    private fun evmTransfer(key: BigInteger, to: String, wei: BigInteger, chainId: Long): ByteArray = TxSigning.encodeLegacy(
        LegacyTx(0, BigInteger.valueOf(1_000_000_000), 21_000, TxSigning.parseAddress(to), wei, ByteArray(0), chainId),
        key.toByteArray().let { ByteArray(32 - it.size) + it })
}
