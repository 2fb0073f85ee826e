package app.wallet.ui4

import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.TONAPIClient
import app.wallet.hd.Ed25519Signer2
import app.wallet.hd.KeyPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ton.wallet.TonTransactions
import java.security.NoSuchAlgorithmException

object AddressInputScreens {
    /**
     * Transfer TON: derive the key, look up the sender's and recipient's account state,
     * build and sign the transfer, send it, then reflect the pending send on the main thread
     * and start a background balance poll. Key material is wiped on every exit path.
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun transferTon(
        mnemonic: String,
        sender: String,
        recipient: String,
        amount: Double,
        memo: String,
        vm: BalanceService,
        isMainnet: Boolean,
        passphrase: String?,
    ) {
        // Converts TON to nanotons and truncates toward zero: 1.5 gives 1_500_000_000, and
        // anything below 1e-9 gives 0, which the check below rejects.
        val nanotons = (amount * 1_000_000_000L).toLong()
        require(nanotons > 0) { "Amount must be positive" }
        val tonCenter = TONAPIClient()

        val derived = withContext(Dispatchers.Default) { TonAccountDerivation2(mnemonic).derive() }
        // Exactly one of these is set, depending on whether a passphrase is given;
        // both are wiped in the finally block below.
        var keyPair: KeyPair? = null
        var expandedForMigration: Triple<ByteArray, ByteArray, ByteArray>? = null

        val signingPublicKey: ByteArray
        if (passphrase != null) {
            val expanded = Ed25519Signer2.expandKey(passphrase, derived.privateKey)
            expandedForMigration = expanded
            signingPublicKey = expanded.third
        } else {
            keyPair = KeyPair(derived.privateKey)
            signingPublicKey = keyPair.publicKey
        }

        try {
            val (senderWorkchain, senderHash) = TonTransactions.parseFriendlyAddress(sender)
            val (wc, hash) = TonTransactions.parseFriendlyAddress(recipient)

            val walletInfo = withContext(Dispatchers.IO) { LoadWalletInfo(tonCenter, sender).load() }
            // Any state other than "active" counts as not deployed.
            val isDeployed = walletInfo.accountState == "active"

            // A wallet that is not deployed sends with sequence number 0 and includes its state
            // init, so this first message deploys it.
            val sequenceNumber: Int = if (!isDeployed) {
                0
            } else {
                withContext(Dispatchers.IO) { TonSeqnoFetch(tonCenter, sender).fetch() }
            }

            // Bounce is set only when the recipient account is active.
            val recipientActive = withContext(Dispatchers.IO) { FetchWalletInfo(tonCenter, recipient).fetch() }
                .accountState == "active"

            val bocBase64 = if (passphrase == null) {
                TonTransactions.buildSignedTransfer(
                    hash = hash,
                    workchain = wc.toByte(),
                    nanotons = nanotons,
                    sequenceNumber = sequenceNumber,
                    tonClientPrivateKey = derived.privateKey,
                    senderHash = senderHash,
                    senderWorkchain = senderWorkchain,
                    memo = memo,
                    bounce = recipientActive,
                    includeStateInit = !isDeployed,
                    senderSigningKey = signingPublicKey,
                    isMainnet = isMainnet,
                    256,
                )
            } else {
                // Non-null here, because it is always set when a passphrase is given.
                val (tweakedScalar, noncePrefix, expandedPublicKey) = expandedForMigration!!
                val unsigned = TonTransactions.createUnsignedTransfer(
                    hash = hash,
                    workchain = wc.toByte(),
                    nanotons = nanotons,
                    sequenceNumber = sequenceNumber,
                    senderHash = senderHash,
                    senderWorkchain = senderWorkchain,
                    memo = memo,
                    publicKey = null,
                    bounce = recipientActive,
                    includeStateInit = !isDeployed,
                    senderSigningKey = expandedPublicKey,
                    isMainnet = isMainnet,
                )
                val signature = Ed25519Signer2.sign(tweakedScalar, noncePrefix, expandedPublicKey, unsigned.message.hash())
                TonTransactions.toSignedBoc(unsigned, signature)
            }

            // If sending throws, no pending send is applied and no poll is started; keys are still
            // wiped.
            withContext(Dispatchers.IO) { SendBocJob(tonCenter, bocBase64).run() }

            // Read before ApplyPendingSendJob runs, so the poll compares against the balance as it
            // was before this send was reflected.
            val cachedBalance = vm.balances["ton"]?.raw?.toLong() ?: 0L

            // Reflect the pending send, then poll for confirmation in the background.
            withContext(Dispatchers.Main) { ApplyPendingSendJob(vm, nanotons, recipient, memo).run() }

            // This scope is not tied to the caller, so the poll keeps running after transferTon
            // returns and is not cancelled with the caller.
            CoroutineScope(Dispatchers.IO).launch {
                BalancePollCoroutine(
                    vm = vm,
                    walletAddress = sender,
                    preBalanceNanoTon = cachedBalance,
                    amount = amount,
                    recipientAddress = recipient,
                ).run()
            }
        } finally {
            // Wipe key material.
            keyPair?.let { SecureMemory.zeroize(it.privateKey) }
            expandedForMigration?.let {
                SecureMemory.zeroize(it.first)
                SecureMemory.zeroize(it.second)
            }
            // The derived key and chain code are wiped in both branches.
            SecureMemory.zeroize(derived.privateKey)
            SecureMemory.zeroize(derived.chainCode)
        }
    }
}
