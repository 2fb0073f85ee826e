/*
 * Drives a TON send from an isKeystone wallet against the funded test ledger. The confirm click
 * fills an unsigned TransferResult and marks the request as shown. The test then plays the device
 * by decoding the request, hashing the transfer body and signing it with the mnemonic's key.
 * TonUrlHandler receives the signature QR twice with the same result and request id: first tagged
 * with a foreign id, then with the matching one. The recipient's ledger balance separates a
 * refused scan from a broadcast.
 */
package app.wallet.ui4

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ton.wallet.TonTransactions
import util.AppUtils
import Z0.HdKeyUr
import java.math.BigInteger
import java.util.UUID

/**
 * A Keystone TON send: the confirm click builds the transfer unsigned, its sign request QR goes to
 * the device, and the signature QR scanned back is put into the transfer and broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class KeystoneSignTest {
    private val app = RuntimeEnvironment.getApplication()
    private val funded = FundedWallet(app)
    /**
     * Only this copy carries isKeystone, and it is what the confirm click and the handler receive.
     */
    private val wallet = funded.wallet.copy(isKeystone = true)
    /**
     * A separate preferences file keeps this service's cached data apart from other tests.
     */
    private val service = BalanceService(app.getSharedPreferences("keystone_test", 0))
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val error = mutableStateOf<String?>(null)

    @After fun stop() = funded.close()

    private fun waitUntil(condition: () -> Boolean) = idleUntil(error, condition)

    @Test
    fun theSignatureOfTheShownRequestIsBroadcastAndOneForAnotherIsRefused() {
        runBlocking { service.fetchAll(wallet.addresses) }
        val to = TonTransactions.toFriendlyAddress(FundedWallet.TON_B)
        val result = mutableStateOf<transfer.TransferResult?>(null)
        val shown = mutableStateOf(false)
        val coin = SendableToken("TON", "TON", 9, null, service.amount(Blockchain.TON), null)
        TransactionConfirmClick(
            mutableStateOf(true), mutableStateOf<WalletEntity?>(wallet), mutableStateOf(Blockchain.TON), CoroutineScope(Dispatchers.Main),
            mutableStateOf(false), error, 1.5, false, mutableStateOf<String?>(null), mutableStateOf(to), mutableStateOf(""), result,
            shown, activity.window.decorView, to, activity, mutableStateOf("1.5"), mutableStateOf<String?>(null), service, true, coin,
            mutableStateOf(false), {}
        ).invoke()
        // The click returns before its work finishes; result.value is read with !! below, so this
        // wait must come first.
        waitUntil { shown.value }

        // The device reads the request QR and signs the transfer body's hash with the account key.
        val requestId = UUID.randomUUID()
        // Encoding the request and decoding it again mimics the device reading the QR. The signed
        // bytes are therefore the BOC as it travels under key 2.
        val request = HdKeyUr.payload(tonSignRequestUr(requestId, result.value!!.payloadBoc, 1, wallet.address(Blockchain.TON)), "ton-sign-request") as Map<*, *>
        // The device signs the hash of the BOC's root cell, not the serialized bytes.
        val hash = AppUtils.deserializeBoc(request[2L] as ByteArray).hash()
        val key = Ed25519PrivateKeyParameters(WalletUtils.deriveTonWalletFromUrl(FundedWallet.MNEMONIC).privateKey, 0)
        val signature = Ed25519Signer().run { init(true, key); update(hash, 0, hash.size); generateSignature() }
        // Only the id differs between the two scans, so the signature itself is valid in both.
        fun signatureQr(id: UUID) = HdKeyUr.encode("ton-signature", mapOf(1L to id, 2L to signature))

        // Read after the click, so any rise below comes from the scanned signature alone.
        val before = funded.net.ledger.chains.getValue("ton").balance(FundedWallet.TON_B)
        var done = false
        val sending = mutableStateOf(false)
        val scanned = TonUrlHandler(CoroutineScope(Dispatchers.Main), requestId, false, result.value!!, wallet, "1.5", service, sending, error, to, "", { done = true })
        // A random id differs from requestId, so the handler must stop with the mismatch message
        // and leave the balance at before.
        scanned(signatureQr(UUID.randomUUID()))
        waitUntil { error.value != null }
        assertEquals("Request ID mismatch. Please sign the current transaction.", error.value)
        assertEquals(before, funded.net.ledger.chains.getValue("ton").balance(FundedWallet.TON_B))

        scanned(signatureQr(requestId))
        waitUntil { done }
        // 1.5 TON at 9 decimals is 1_500_000_000 base units, the exact rise expected once the
        // matching id is scanned.
        assertEquals(before + BigInteger.valueOf(1_500_000_000), funded.net.ledger.chains.getValue("ton").balance(FundedWallet.TON_B))
    }
}
