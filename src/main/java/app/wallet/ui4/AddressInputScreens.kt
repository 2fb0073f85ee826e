/*
 * Builds and sends transfers for Solana, TON, TRON, Bitcoin and EVM chains, and provides the
 * Compose pieces used to pick a recipient, an asset or a contact and to confirm a send. Every send
 * function first derives key material from the mnemonic or seed, then fetches chain state on IO
 * and signs and broadcasts. After the broadcast it applies a pending send to the BalanceService on
 * Main and launches a confirmation poll in a fresh CoroutineScope, so the poll outlives the
 * caller. Key bytes are zeroized in a finally block on every path after derivation. The
 * composables keep no shared state of their own: the caller owns the MutableState values, which
 * resolveRecipient writes and the read helpers cast back out.
 */
package app.wallet.ui4

import Z0.WalletUiUtils
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.NetworkKey
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.BitcoinClient
import app.briveno.wallet.core.services.EVMChainConfig
import app.briveno.wallet.core.services.SolanaClient
import app.briveno.wallet.core.services.TONAPIClient
import app.briveno.wallet.core.services.TRONClient
import app.wallet.format.TransactionFormatter
import app.wallet.hd.Ed25519Signer2
import app.wallet.hd.KeyPair
import app.wallet.hd.PrivateKeyDerivation
import app.wallet.ui.TransferSheetContent
import app.wallet.ui3.AddressValidationHint
import bitcoin.BitcoinAddressType
import com.google.crypto.tink.shaded.protobuf.o0
import components.GlassCard as LargeGlassCard
import components.cardSurface as liquidGlassModifier
import components.feedbackClickable
import components.hapticClickable
import ethereum.tx.Eip1559Tx
import ethereum.tx.LegacyTx
import ethereum.tx.TxSigning
import haptics.HapticType as ClickFeedback
import images.RemoteImage
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppFonts
import theme.BodyFontFamily as LabelFontFamily
import theme.BodyFontFamily as PrimaryFontFamily
import theme.BrowserUi
import theme.DarkThemeLocal
import theme.HeadingFontFamily as AmountFontFamily
import theme.LocalDarkTheme as LocalIsDarkTheme
import theme.MonoFontFamily as SecondaryFontFamily
import theme.TextSecondaryDark as LabelDark
import theme.TextSecondaryLight as LabelLight
import theme.ThemeColors
import theme.chainColor
import theme.textSecondary as getSecondaryTextColor
import theme.textTertiary as getHintColor
import ton.wallet.TonTransactions
import common.AddressStatus
import common.AddressStatus as ValidationState
import common.validateAddress
import wallet.tx.ScriptType
import wallet.tx.SelectedUTXOs as SelectedUtxos
import wallet.tx.TxBuilder

// The transfer flow: derives the key, fetches the blockhash and balance, signs, sends,
// records the pending send and then confirms the payment in the background.
sealed class AddressInputScreens {

    /**
     * Static entry points. The Compose wrappers receive the caller's composer and pass their
     * content to it. The send functions are plain suspend functions and must be called from a
     * coroutine.
     */
    companion object {
        /**
         * An unchecked cast of the state's value. The state must hold a Boolean, or the cast
         * throws ClassCastException. The same rule holds for the other flag readers in this
         * object.
         */
        @JvmStatic fun readFlagC(state: MutableState<*>): Boolean = state.value as Boolean

        // The send pieces under the names the restart lambdas call, with their composer.
        @JvmStatic
        fun AddressSeparator(changed: Int, composer: androidx.compose.runtime.Composer) =
            w0.callComposable(composer) { AddressSeparator() }

        /** The chain's icon of [size] dp: BlockchainIconLabel. */
        @JvmStatic
        fun ChainAddressLabel(chain: Blockchain, imageUrl: String?, size: Float, composer: androidx.compose.runtime.Composer, changed: Int) =
            w0.callComposable(composer) { BlockchainIconLabel(chain, imageUrl, size.dp) }

        /** send.SendSheet, the send sheet of [chain]. */
        @JvmStatic
        fun SendSheet(
            chain: Blockchain, viewModel: app.ui.actions.AppViewModel, isRussian: Boolean, activity: androidx.fragment.app.C_2, recipient: String?,
            onDismiss: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int,
        ) = w0.callComposable(composer) { send.SendSheet(chain, viewModel, isRussian, activity, recipient) { onDismiss() } }

        /**
         * Sends SOL from fromAddress to recipient. The keypair is derived before the try, so the
         * finally block wipes its private key and chain code on every exit after derivation,
         * including a failed broadcast. The pending send is applied on Main before the detached
         * poll starts, so the shown balance drops at once and the poll settles it later.
         */
        @JvmStatic
        suspend fun transfer(
            mnemonic: String,
            fromAddress: String,
            recipient: String,
            amount: Double,
            service: BalanceService,
            sendAll: Boolean
        ) {
            val client = SolanaClient()
            // Derivation is CPU-bound, so it runs on Default and the caller's dispatcher stays
            // free.
            val keypair = withContext(Dispatchers.Default) {
                SolanaAccountDerivation.fromMnemonic(mnemonic)
            }
            try {
                // The recent blockhash goes into the signed message. The transaction therefore has
                // to reach the network while that blockhash is still accepted, so the amount and
                // signing steps follow directly.
                val blockhash = withContext(Dispatchers.IO) {
                    client.getLatestBlockhash()
                }
                // Send-all takes the live balance minus a flat 5000-lamport fee, and the amount
                // argument is then not used for the transfer. A balance of 1_000_000 lamports
                // sends 995_000, and a balance of 5000 or less throws before anything is signed.
                val lamports = if (sendAll) {
                    val balance = withContext(Dispatchers.IO) { client.getBalance(fromAddress) }
                    val fee = 5000L
                    val max = balance - fee
                    if (max <= 0) throw Exception("Insufficient balance for fee")
                    max
                } else {
                    // Converts SOL to lamports through the Double's decimal string, truncating
                    // toward zero: 0.25 gives 250_000_000. No positivity check is made on this
                    // path.
                    BigDecimal(amount.toString()).movePointRight(9).toLong()
                }

                // Signing takes both addresses, the lamport count, the fetched blockhash and the
                // keypair, and yields the base64 transaction text that sendTransaction expects.
                val txBase64 = withContext(Dispatchers.Default) {
                    SolanaTransferSigner(fromAddress, recipient, lamports, blockhash, keypair).sign()
                }

                // The returned signature identifies the transaction, and it is the only handle the
                // confirmation poll gets.
                val signature = withContext(Dispatchers.IO) {
                    client.sendTransaction(txBase64)
                }

                // Runs on Main because it changes BalanceService state that the UI observes. The
                // amount deducted is the lamport value actually sent, which for send-all is the
                // balance minus the fee.
                withContext(Dispatchers.Main) {
                    SolanaPendingSend(lamports, service, recipient)()
                }

                // The new scope is not tied to the caller, so leaving the send screen does not
                // cancel the poll. The poll receives only addresses, the signature and the amount,
                // never key material, so the wipe in finally can run right away.
                CoroutineScope(Dispatchers.IO).launch {
                    SolanaConfirmationPollTask(service, fromAddress, signature, amount, recipient).invoke(this)
                }
            } finally {
                // Zeroizes the arrays in place, so the keypair must not be used after this point.
                SecureMemory.zeroize(keypair.privateKey)
                SecureMemory.zeroize(keypair.chainCode)
            }
        }

    /**
     * Transfer TON: derive the key, look up the sender's and recipient's account state,
     * build and sign the transfer, send it, then reflect the pending send on the main thread
     * and start a background balance poll. Key material is wiped on every exit path.
     */
    @JvmStatic @JvmOverloads
    suspend fun transferTon(
        mnemonic: String,
        sender: String,
        recipient: String,
        amount: Double,
        memo: String?,
        vm: BalanceService,
        sendAll: Boolean,
        passphrase: String?,
        jetton: SendableToken? = null,
    ) {
        // Converts TON to nanotons through the Double's decimal string and truncates toward zero:
        // 1.5 gives 1_500_000_000, and anything below 1e-9 gives 0, which the check below rejects.
        val nanotons = BigDecimal(amount.toString()).movePointRight(9).toLong()
        // require throws IllegalArgumentException before any key is derived, so a zero or negative
        // amount needs no wipe. The check applies even for a jetton send, where nanotons only
        // guards the amount.
        require(nanotons > 0) { "Amount must be positive" }
        // One client serves both account lookups, the sequence number fetch and the broadcast
        // below.
        val tonCenter = TONAPIClient()

        // Derived before the try, so the finally block can wipe derived.privateKey and
        // derived.chainCode however signing ends.
        val derived = withContext(Dispatchers.Default) { TonAccountDerivation2(mnemonic).derive() }
        // Exactly one of these is set, depending on whether a passphrase is given;
        // both are wiped in the finally block below.
        var keyPair: KeyPair? = null
        var expandedForMigration: Triple<ByteArray, ByteArray, ByteArray>? = null

        val signingPublicKey: ByteArray
        // With a passphrase the key is expanded into a Triple, destructured later as scalar, nonce
        // prefix and public key. The third element is the public key that goes into the state init
        // of an undeployed wallet.
        if (passphrase != null) {
            val expanded = Ed25519Signer2.expandKey(passphrase, derived.privateKey)
            expandedForMigration = expanded
            signingPublicKey = expanded.third
        } else {
            // Without a passphrase, a KeyPair built from the derived private key supplies the
            // public key, and the finally block wipes that key as well.
            keyPair = KeyPair(derived.privateKey)
            signingPublicKey = keyPair.publicKey
        }

        try {
            // Both addresses are split into workchain and hash. A malformed address throws here,
            // still inside the try, so the key material is wiped.
            val (senderWorkchain, senderHash) = TonTransactions.parseFriendlyAddress(sender)
            val (wc, hash) = TonTransactions.parseFriendlyAddress(recipient)

            // Only an account reported as "active" counts as deployed. Any other state makes the
            // transfer carry the state init and use sequence number 0.
            val walletInfo = withContext(Dispatchers.IO) { tonWalletInfoLoad(tonCenter, sender) }
            val isDeployed = walletInfo.accountState == "active"

            val sequenceNumber: Int = if (!isDeployed) {
                0
            } else {
                // The sequence number is fetched only for a deployed wallet, since an undeployed
                // one has no contract state to read it from.
                withContext(Dispatchers.IO) { SeqnoFetcher(tonCenter, sender).invoke(this) }
            }

            // Bounce is set only when the recipient is already active. A transfer to an
            // uninitialized account is therefore sent non-bounceable and is not returned by the
            // network.
            val recipientActive = withContext(Dispatchers.IO) { tonWalletInfoFetch(tonCenter, recipient) }
                .accountState == "active"

            // A jetton send (TEP-74) goes to the sender's jetton wallet, the token's contract slot,
            // with 0.05 TON for its fees; the jetton wallet moves the amount to the recipient.
            val bocBase64 = if (jetton != null) {
                // The contract slot may hold a raw address, recognized by the colon as in
                // 0:abc..., or a friendly one. A null contractAddress throws NullPointerException
                // inside the try.
                val jettonWallet = jetton.contractAddress!!.let { if (':' in it) TonTransactions.parseRawAddress(it) else TonTransactions.parseFriendlyAddress(it) }
                // Token units use the jetton's own decimals, not the 9 of TON: 2.5 with 6 decimals
                // gives 2_500_000. toBigInteger drops any digits beyond those decimals.
                val units = BigDecimal(amount.toString()).movePointRight(jetton.decimals).toBigInteger()
                // The body names the recipient by workchain and hash, the sender as well, and
                // carries the memo.
                val body = TonTransactions.buildJettonTransferBody(units, hash, wc, senderHash, senderWorkchain, 1L, memo)
                // The outer message goes to the jetton wallet with 50_000_000 nanotons attached.
                // For an undeployed sender wallet it also carries the state init with
                // signingPublicKey.
                val unsigned = TonTransactions.createUnsignedJettonTransfer(jettonWallet, 50_000_000L, body, sequenceNumber, senderHash, senderWorkchain, !isDeployed, signingPublicKey)
                val cellHash = unsigned.payloadCell.hash()
                // Signs the payload cell hash with the expanded key when a passphrase was given,
                // otherwise with signCell and the derived private key. It then packs the unsigned
                // message and signature into a BoC.
                TonTransactions.toSignedBoc(unsigned, expandedForMigration?.let { (s, n, k) -> Ed25519Signer2.sign(s, n, k, cellHash) } ?: TonTransactions.signCell(unsigned.payloadCell, derived.privateKey))
            } else if (passphrase == null) {
                // Native send without a passphrase: the builder receives derived.privateKey and
                // signs by itself. sendAll is passed through for a whole-balance send.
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
                    sendAll = sendAll,
                    256,
                )
            } else {
                // This branch is reached only with a passphrase, so expandedForMigration was set
                // above and the non-null assertion holds.
                val (tweakedScalar, noncePrefix, expandedPublicKey) = expandedForMigration!!
                val unsigned = TonTransactions.createUnsignedTransfer(
                    destinationHash = hash,
                    destinationWorkchain = wc.toByte(),
                    amount = nanotons,
                    subwalletId = sequenceNumber,
                    senderHash = senderHash,
                    senderWorkchain = senderWorkchain,
                    comment = memo,
                    validUntil = null,
                    bounce = recipientActive,
                    includeStateInit = !isDeployed,
                    publicKey = expandedPublicKey,
                    sendAllBalance = sendAll,
                )
                // The signature covers the payload cell hash and is made with the expanded scalar,
                // nonce prefix and public key, then wrapped with the unsigned data into the BoC.
                val signature = Ed25519Signer2.sign(tweakedScalar, noncePrefix, expandedPublicKey, unsigned.payloadCell.hash())
                TonTransactions.toSignedBoc(unsigned, signature)
            }

            // The broadcast runs before any local state changes, so a failed send throws out of
            // this call and leaves the cached balances untouched.
            withContext(Dispatchers.IO) { SendBocJob(tonCenter, bocBase64).invoke(this) }

            // Read after the broadcast from the cached TON balance, with a missing entry counting
            // as 0, and handed to the poll as expectedAmount. The pending send applied next
            // records different amounts per asset. For a jetton it records the 50_000_000-nanoton
            // fee with the token symbol and amount. For TON it records the nanotons sent.
            val cachedBalance = vm.balances["ton"]?.raw?.toLong() ?: 0L

            // Reflect the pending send, then poll for confirmation in the background.
            withContext(Dispatchers.Main) { if (jetton != null) vm.applyPendingSend("ton", 50_000_000L, toAddress = recipient, comment = memo, tokenSymbol = jetton.symbol, tokenAmount = amount) else ApplyPendingSendJob(vm, nanotons, recipient, memo).invoke(this) }

            // The poll runs in its own scope and outlives this call. It gets the cached balance
            // taken before the pending send, the typed amount and the recipient, but no key
            // material.
            CoroutineScope(Dispatchers.IO).launch {
                BalancePollCoroutine(
                    balanceService = vm,
                    address = sender,
                    expectedAmount = cachedBalance,
                    timeoutRatio = amount,
                    ticker = recipient,
                ).run()
            }
        } finally {
            // Wipe key material.
            keyPair?.let { SecureMemory.zeroize(it.privateKey) }
            // Set only when a passphrase was given. The scalar and nonce prefix are wiped, while
            // the third element, the public key, is left as it is.
            expandedForMigration?.let {
                SecureMemory.zeroize(it.first)
                SecureMemory.zeroize(it.second)
            }
            // The seed-derived key and chain code are wiped last, after the KeyPair or expansion
            // built from them.
            SecureMemory.zeroize(derived.privateKey)
            SecureMemory.zeroize(derived.chainCode)
        }
    }

/**
 * Send TRX natively, or a TRC-20 token when [contractAddress] is non-null.
 *
 * The unsigned transaction is built by [TRONClient], signed locally over
 * sha256(raw_data) as a 65-byte r || s || v signature, and broadcast. Afterwards the
 * pending send is applied on the main thread and confirmation is watched in the
 * background. The derived key material is wiped when done, also on failure.
 */
@JvmStatic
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
    // A non-null contractAddress switches to a TRC-20 send, and only then do tokenDecimals and
    // tokenSymbol matter for the amount.
    val isToken = contractAddress != null
    val client = TRONClient()
    // Derives the key holder from the mnemonic, with a null second argument, on Default. This
    // happens before the try, so the finally block wipes its private key and chain code.
    val keys = withContext(Dispatchers.Default, MnemonicToKeyContinuation(mnemonic, null) as suspend CoroutineScope.() -> app.wallet.hd.KeyHolder)
    try {
        val txData = if (isToken) {
            // toPlainString keeps exponent notation out of the string parseUnits receives: the
            // Double 0.0001 prints as 1.0E-4 but reaches parseUnits as 0.00010.
            val amountBigInt = TxSigning.parseUnits(
                tokenDecimals,
                BigDecimal(amount.toString()).toPlainString()
            )
            // The client builds the unsigned transaction on IO, and nothing is signed yet at this
            // point.
            withContext(Dispatchers.IO) {
                client.createTRC20Transfer(fromAddress, contractAddress!!, toAddress, amountBigInt)
            }
        } else {
            // One TRX is 1_000_000 sun: 2.5 gives 2_500_000, with the product truncated toward
            // zero by toLong.
            val amountSun = (1_000_000 * amount).toLong()
            withContext(Dispatchers.IO) {
                client.createTransfer(fromAddress, toAddress, amountSun)
            }
        }
        // A null result from this call aborts with "Invalid raw_data_hex" before anything is
        // signed. The bytes it returns are the ones hashed below.
        val rawDataBytes = o0.Q(txData.rawDataHex)
            ?: throw Exception("Invalid raw_data_hex")
        // On TRON the transaction id is the SHA-256 of raw_data, and this digest is the message
        // that gets signed.
        val digest  = MessageDigest.getInstance("SHA-256").digest(rawDataBytes)
        // Builds the 65-byte signature with r right-aligned in bytes 0 to 31, s right-aligned in
        // 32 to 63 and v in byte 64.
        val sig65   = run {
            val sig = TxSigning.sign(digest, keys.privateKey)
            ByteArray(65).also { sig65 ->
                val rb = TxSigning.bigIntToMinBytes(sig.r)
                // bigIntToMinBytes can return fewer than 32 bytes, and copying at 32 minus its
                // size leaves zero bytes in front. A 31-byte r therefore starts at offset 1 with
                // byte 0 left as 0.
                rb.copyInto(sig65, 32 - rb.size)
                val sb = TxSigning.bigIntToMinBytes(sig.s)
                sb.copyInto(sig65, 64 - sb.size)
                // v is the recovery id plus 27: recovery id 0 gives 27 and 1 gives 28.
                sig65[64] = (sig.recoveryId + 27).toByte()
            }
        }
        // The broadcast sends the built transaction together with the 65-byte signature, and its
        // result is what the confirmation poll watches.
        val txResult = withContext(Dispatchers.IO) {
            client.broadcastSignedTransaction(txData, sig65)
        }
        // Token sends carry no TRX amount.
        val pendingAmountSun = if (isToken) 0L else (1_000_000 * amount).toLong()
        withContext(Dispatchers.Main) {
            // Runs on Main to update observed balance state. A token send passes 0 sun along with
            // the symbol and the typed amount, so the TRX balance is not reduced by the token
            // amount.
            pendingSendApplier(balanceService, pendingAmountSun, toAddress, isToken, tokenSymbol, amount)
        }
        // Watch for confirmation in the background.
        CoroutineScope(Dispatchers.IO).launch {
            // Detached from the caller so it keeps running after the screen closes. It gets the
            // broadcast result and addresses, but no key material.
            tronConfirmationPoll(balanceService, fromAddress, txResult, amount, isToken, tokenSymbol, toAddress)
        }
    } finally {
        // Runs after the broadcast or on any failure once the keys exist, and clears both arrays
        // in place.
        SecureMemory.zeroize(keys.privateKey)
        SecureMemory.zeroize(keys.chainCode)
    }
}

/** Look up a contact by address, scoped to a specific blockchain. */
fun findContactByAddress(contacts: List<ContactEntity>, address: String, blockchain: Blockchain): Pair<ContactEntity, ContactAddress>? {
    // Surrounding whitespace is trimmed, and blank input never matches, so it returns null at
    // once.
    val trimmed = address.trim().toString()
    if (trimmed.isEmpty()) return null
    // Returns the first match in contact order, then address order, so an address stored under two
    // contacts resolves to the earlier contact. Only addresses whose network has blockchain as
    // base chain count, and the text comparison ignores case.
    for (contact in contacts) {
        for (ca in contact.addresses) {
            if (ca.networkKey.baseChain == blockchain && ca.address.equals(trimmed, ignoreCase = true)) {
                return contact to ca
            }
        }
    }
    return null
}

/**
 * Composables for recipient address entry and labeled address rows.
 */


    /**
     * Recipient address input with paste and QR scan actions.
     * Shows a preview card for an address book recipient or a validated address,
     * otherwise an inline input field with a blockchain-specific placeholder.
     */

    @androidx.compose.runtime.Composable
    fun AddressInputField(
        address: String,
        onAddressChange: (String) -> Unit,
        validationState: ValidationState,
        blockchain: Blockchain,
        accentColor: androidx.compose.ui.graphics.Color,
        isRu: Boolean,
        context: android.content.Context,
        recipientName: String?,
        validatedAddress: String?,
        isAddressBookRecipient: Boolean,
        onClear: () -> Unit,
        onScanQr: () -> Unit
    ) {
        // A header row with the title, paste and scan actions sits above one of three bodies
        // chosen below. The per-chain hint is added under them when the address is invalid.
        Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (isRu) "Получатель" else "Recipient",
                        style = TextStyle(
                            color = ThemeColors.textPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.Primary
                        )
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // Paste reads only the first clip item. A missing clipboard
                                    // service, an empty clip, a non-text item or blank text leaves
                                    // the address unchanged. Otherwise the trimmed text goes to
                                    // onAddressChange.
                                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                    val clip = clipboard?.primaryClip
                                    val clipText = if (clip != null && clip.itemCount > 0) {
                                        clip.getItemAt(0).text?.toString()
                                    } else null
                                    if (!clipText.isNullOrBlank()) {
                                        onAddressChange(clipText.trim())
                                    }
                                }
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = Icons.Filled.ContentPaste,
                                contentDescription = "Paste",
                                modifier = Modifier.size(14.dp),
                                tint = accentColor
                            )
                            Text(
                                text = if (isRu) "Вставить" else "Paste",
                                style = TextStyle(
                                    color = accentColor,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = AppFonts.Primary
                                )
                            )
                        }
                        // Uses the platform's stock camera drawable. The tap only calls onScanQr,
                        // and the caller does the scanning and feeds the result back through
                        // onAddressChange.
                        Icon(
                            painter = painterResource(android.R.drawable.ic_menu_camera),
                            contentDescription = "Scan QR",
                            modifier = Modifier
                                .size(18.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .clickable { onScanQr() },
                            tint = accentColor
                        )
                    }
                }

                when {
                    // Branch order matters here. An address book recipient always shows its own
                    // card, even when validationState is VALID. Only otherwise does a valid
                    // address get the card with the add-to-contacts content.
                    isAddressBookRecipient -> {
                        WalletUiUtils.WalletCard(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            AddressBookRecipientContent(
                                address = address,
                                onRemove = onClear,
                                isRu = isRu
                            )
                        }
                    }
                    validationState == ValidationState.VALID -> {
                        // Prefers the address the caller validated and falls back to the trimmed
                        // raw text when validatedAddress is null.
                        val validated = validatedAddress ?: address.trim()
                        WalletUiUtils.WalletCard(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            AddressBookAddContent(
                                blockchain = blockchain,
                                onClear = onClear,
                                recipientName = recipientName,
                                validatedAddress = validated,
                                isRu = isRu
                            )
                        }
                    }
                    else -> { // inline input field with a blockchain-specific placeholder
                        // This when is an expression with no else branch, so it must cover every
                        // Blockchain entry, and a new entry needs its own placeholder here before
                        // the code compiles.
                        val placeholder = when (blockchain) {
                            Blockchain.BITCOIN -> if (isRu) "bc1q... или 1... или 3..." else "bc1q... or 1... or 3..."
                            Blockchain.ETHEREUM, Blockchain.BNB -> "0x..."
                            Blockchain.TRON -> "T..."
                            Blockchain.SOLANA -> "Base58..."
                            Blockchain.TON -> if (isRu) "Адрес или домен .ton / .t.me" else "Address or .ton / .t.me domain"
                        }
                        // No title is passed, so SectionWithTitle draws only the glass card with
                        // the field, as the header row above already labels it.
                        SectionWithTitle(
                            value = address,
                            onValueChange = onAddressChange,
                            placeholder = placeholder,
                            isRu = isRu,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            ),
                            trailingContent = if (address.isNotEmpty()) {{
                                // The clear button appears only when there is text. The 44dp box
                                // gives a larger tap target than the glyph, and with indication
                                // null no ripple is drawn.
                                Box(
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() },
                                            onClick = onClear
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "✕",
                                        color = ThemeColors.textPrimary.copy(alpha = 0.6f),
                                        fontSize = 14.sp
                                    )
                                }
                            }} else null
                        )
                    }
                }
                // A malformed address gets the per-chain message of the contact sheets under the field.
                if (validationState == ValidationState.INVALID) AddressValidationHint(address, NetworkKey.fromChain(blockchain), isRu)
            }
    }

    // ═══════════════════════════════════════════════════════════════════════════════════════
    // HELPER COMPOSABLES
    // ═══════════════════════════════════════════════════════════════════════════════════════

    /**
     * Entry card with rounded corners; [blockchain] and [balance] are not used by the layout.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    @JvmName("AddressInputHint")
    fun AddressInputHint(
        text: String,
        onTextChange: (String) -> Any?,
        blockchain: Blockchain,
        balance: Double,
        accentColor: androidx.compose.ui.graphics.Color,
        isRu: Boolean,
        symbol: String,
        onMaxClick: () -> Any?
    ) {
        // Only the text, its change callback, the symbol, the accent color, the language flag and
        // the max action reach the content, inside an 18dp-rounded card.
        WalletUiUtils.WalletCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 18.dp
            ) {
                AmountInputContent(
                    accentColor = accentColor,
                    text = text,
                    onTextChange = onTextChange,
                    symbol = symbol,
                    isRu = isRu,
                    onMaxClick = onMaxClick
                )
            }
    }

    /**
     * Labeled address row with optional status text and color dot.
     */
    @androidx.compose.runtime.Composable
    fun LabeledAddressRow(
        label: String,
        address: String,
        statusText: String? = null,
        textColor: androidx.compose.ui.graphics.Color = ThemeColors.textSecondary,
        dotColor: androidx.compose.ui.graphics.Color? = null
    ) {
        // The label takes a fixed 110dp and the value column the rest, right-aligned.
        // Alignment.Top keeps the label level with the first value line when the address wraps or
        // a status line follows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = label,
                style = TextStyle(
                    color = ThemeColors.labelText,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.Primary
                ),
                modifier = Modifier.width(110.dp)
            )
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 8dp dot and its 7dp spacer are drawn only when dotColor is given, so
                    // rows without a status color stay flush right.
                    if (dotColor != null) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(dotColor, RectangleShape)
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                    Text(
                        text = address,
                        style = TextStyle(
                            color = textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.Primary
                        ),
                        textAlign = TextAlign.End
                    )
                }
                // Optional status line
                if (statusText != null) {
                    // The status line uses the hint color and a smaller size, under the address in
                    // the same right-aligned column.
                    Text(
                        text = statusText,
                        style = TextStyle(
                            color = ThemeColors.hintText,
                            fontSize = 12.sp,
                            fontFamily = AppFonts.Secondary
                        ),
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }

    /** Thin separator line between labeled address rows */
    @androidx.compose.runtime.Composable
    fun AddressSeparator() {
        // A 0.5dp line inset 16dp on both sides, matching the horizontal padding of
        // LabeledAddressRow, so it lines up with the row content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(0.5.dp)
                .background(ThemeColors.textPrimary.copy(alpha = 0.15f), RectangleShape)
        )
    }



    /**
     * A full-width tag: icon and text take color, and the background uses the same color at 8%
     * alpha on an 8dp-rounded shape.
     */
    @Composable
    fun TagLabel(
        icon: ImageVector,
        color: Color,
        text: String,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.l,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = color,
            )
            Text(
                text = text,
                style = TextStyle(
                    color = color,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.f,
                    fontFamily = PrimaryFontFamily,
                ),
            )
        }
    }

    /**
     * Inline suggestions under the recipient field. Tapping a row passes the contact's address on
     * this chain and the contact's name to onSelect.
     */
    @JvmStatic
    @Composable
    fun ContactSearchResults(
        contacts: List<ContactEntity>,
        blockchain: Blockchain,
        query: String,
        isRu: Boolean,
        onSelect: (String, String) -> Unit,
    ) {
        // At most five contacts that have an address on this chain and match the query
        val matches = remember(contacts, blockchain, query) {
            // Only surrounding whitespace is trimmed. An empty query matches every contact with an
            // address on the chain, so the first five such contacts appear.
            val normalizedQuery = query.trim()
            contacts
                .mapNotNull { contact ->
                    val address = contact.addresses.firstOrNull { it.networkKey.baseChain == blockchain }
                    if (address == null) {
                        null
                    } else if (normalizedQuery.isEmpty() || contact.name.contains(normalizedQuery, ignoreCase = true) || address.address.contains(normalizedQuery, ignoreCase = true)) {
                        // Each contact is matched only through its first address on this chain. A
                        // second address on the same chain is neither searched nor shown.
                        contact to address
                    } else {
                        null
                    }
                }
                .take(5)
        }

        // When nothing matches, nothing is drawn, not even the heading.
        if (matches.isEmpty()) return

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.n,
        ) {
            Text(
                text = if (isRu) "\u041a\u043e\u043d\u0442\u0430\u043a\u0442\u044b" else "Contacts",
                style = TextStyle(
                    fontSize = 11.sp,
                    color = if (DarkThemeLocal.current) LabelDark else LabelLight,
                    fontFamily = PrimaryFontFamily,
                ),
            )
            matches.forEach { item ->
                val (contact, address) = item
                // Every row uses the same chain color, since all matches share blockchain.
                val color = chainColor(blockchain)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .liquidGlassModifier(10.dp, 6.dp)
                        .hapticClickable(onClick = { onSelect(address.address, contact.name) })
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.l,
                ) {
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(color.copy(alpha = 0.15f), RectangleShape),
                        contentAlignment = Alignment.e,
                    ) {
                        // The avatar shows the first character of the name, upper-cased. An empty
                        // name gives an empty avatar.
                        Text(
                            text = contact.name.take(1).uppercase(),
                            style = TextStyle(
                                color = color,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.h,
                                fontFamily = PrimaryFontFamily,
                            ),
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.c,
                        horizontalAlignment = Alignment.n,
                    ) {
                        Text(
                            text = contact.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 13.sp,
                                fontWeight = FontWeight.f,
                                color = getHintColor(),
                                fontFamily = PrimaryFontFamily,
                            ),
                        )
                        // Shortens the address to its first 8 and last 6 characters: a
                        // 34-character address shows as 8 characters, three dots and 6 characters.
                        Text(
                            text = "${address.address.take(8)}...${address.address.takeLast(6)}",
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 10.sp,
                                color = getSecondaryTextColor(),
                                fontFamily = SecondaryFontFamily,
                            ),
                        )
                    }
                    // The small icon comes from the address's own network key rather than from
                    // blockchain, so a token network on the same base chain shows its own icon.
                    Icon(
                        painter = painterResource(address.networkKey.iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).clip(CircleShape),
                        tint = Color.h,
                    )
                }
            }
        }
    }

    /**
     * A titled glass text field. Without a title only the card is drawn, and trailingContent sits
     * after the text area.
     */
    @Composable
    fun SectionWithTitle(
        value: String,
        onValueChange: (String) -> Unit,
        title: String? = null,
        placeholder: String,
        isRu: Boolean,
        singleLine: Boolean = true,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        trailingContent: (@Composable () -> Unit)? = null,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.n,
        ) {
            if (title != null) {
                Text(
                    text = title,
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.f,
                        color = if (DarkThemeLocal.current) LabelDark else LabelLight,
                        fontFamily = PrimaryFontFamily,
                    ),
                )
            }
            LargeGlassCard(modifier = Modifier.fillMaxWidth()) {
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = singleLine,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    decorationBox = { innerTextField ->
                        Row(verticalAlignment = Alignment.l) {
                            Box(modifier = Modifier.weight(1f)) {
                                // The placeholder sits in the same Box beneath the inner text
                                // field and is drawn only while value is empty, so it disappears
                                // with the first character.
                                if (value.isEmpty()) {
                                    Text(text = placeholder)
                                }
                                innerTextField()
                            }
                            // Drawn after the weighted Box, so the trailing content keeps its own
                            // width and the text area takes what is left.
                            trailingContent?.invoke()
                        }
                    },
                )
            }
        }
    }

    @Composable
    fun BlockchainIconLabel(
        blockchain: Blockchain,
        imageUrl: String?,
        size: Dp,
    ) {
        val isDark = DarkThemeLocal.current
        // With an imageUrl the token image fills the box and the chain icon becomes a corner
        // badge. Without one, the chain icon alone fills size.
        Box(
            modifier = Modifier.size(size),
            contentAlignment = Alignment.a,
        ) {
            if (imageUrl != null) {
                // Token image with the chain icon as a small bordered badge
                RemoteImage(imageUrl, null, Modifier.size(size).clip(CircleShape))
                // The badge is 42% of size: 34dp gives about 14.3dp and 42dp about 17.6dp. The
                // 1.5dp ring takes a dark or light color by theme to set the badge off from the
                // image.
                Icon(
                    painter = painterResource(blockchain.iconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size * 0.42f)
                        .align(Alignment.j)
                        .clip(CircleShape)
                        .border(
                            1.5.dp,
                            if (isDark) Color(0xFF16273F) else Color.d,
                            CircleShape,
                        ),
                    tint = Color.h,
                )
            } else {
                Icon(
                    painter = painterResource(blockchain.iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(size).clip(CircleShape),
                    tint = Color.h,
                )
            }
        }
    }

/**
 * One row of the asset sheet. Sub-tokens are indented, drawn smaller and tinted, and a selected
 * row gets the chain color and a check mark.
 */
@Composable
fun TokenRow(
    item: SendAssetItem,
    isSelected: Boolean,
    highlight: Boolean,
    action: () -> Unit,
) {
    val chain = item.chain
    val chainColor = BrowserUi.walletChainColor(chain)
    // Sub-tokens start at 44dp instead of 16dp, so they appear nested under their chain's native
    // row.
    val hPad = if (item.isSubToken) 44.dp else 16.dp
    // Selection wins over the sub-token tint. A selected row takes the chain color at 12% alpha,
    // and an unselected sub-token a fixed tint at 5% in dark theme or 4% otherwise.
    val bg = if (isSelected) chainColor.copy(alpha = 0.12f)
    else if (item.isSubToken) Color(0xFF78A0C8).copy(alpha = if (highlight) 0.05f else 0.04f)
    else Color.Transparent
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(bg)
            .feedbackClickable(feedback = ClickFeedback.Select) { action() }
            .padding(start = hPad, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only sub-tokens pass an image URL, so native rows show the bare chain icon at 42 and
        // tokens the image with a badge at 34.
        TokenIcon(chain, imageUrl = if (item.isSubToken) item.imageUrl else null, size = if (item.isSubToken) 34f else 42f)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                item.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontFamily = LabelFontFamily,
                    fontSize = if (item.isSubToken) 14.sp else 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = BrowserUi.hintColor(),
                ),
            )
            Text(
                item.symbol,
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, color = BrowserUi.secondaryTextColor(), fontFamily = LabelFontFamily),
            )
        }
        // The balance is formatted by TransactionFormatter and followed by the symbol, in the
        // heading font.
        Text(
            "${TransactionFormatter.cryptoAmount(item.balance)} ${item.symbol}",
            style = TextStyle(
                fontFamily = AmountFontFamily,
                fontSize = if (item.isSubToken) 14.sp else 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = BrowserUi.hintColor(),
            ),
        )
        // The check icon appears only on the selected row and uses the chain color.
        if (isSelected) Icon(Icons.Default.Check, null, modifier = Modifier.size(18.dp), tint = chainColor)
    }
}

/**
 * Bottom sheet listing the native asset of each chain with an address and its tokens with a
 * positive balance. A tap reports the chain and, for tokens, the symbol.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmStatic
fun AssetSelector(
    balanceService: BalanceService,
    entity: WalletEntity?,
    chain: Blockchain?,
    label: String?,
    isSelected: Boolean,
    onSelect: (Blockchain, String?) -> Unit,
    action: () -> Unit,
) {
    // Read once per composition and passed to every row as highlight, which only changes the
    // sub-token tint.
    val isDark = LocalIsDarkTheme.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // These snapshots serve as remember keys. Keys compare by equality, so the list is rebuilt
    // only when token contents or native balances change.
    val jettons = balanceService.jettons.toMap()
    val evmTokens = balanceService.evmTokens.toMap()
    val tronTokens = balanceService.tronTokens.toMap()
    val entityId = entity?.id
    // Holds one native amount per Blockchain entry, in entry order. A change on any chain, even
    // one without an address, therefore rebuilds the list.
    val nativeAmounts = Blockchain.entries.map { balanceService.amount(it) }
    // Native asset of every chain the wallet has an address on, followed by that chain's tokens with a positive balance.
    val items = remember(jettons, evmTokens, tronTokens, entityId, nativeAmounts) {
        // Chains with no address in entity are skipped, and a null entity yields an empty list.
        val chains = Blockchain.entries.filter { (entity?.address(it) ?: "").isNotEmpty() }
        buildList {
            for (c in chains) {
                // The native asset comes first for each chain, with no contract and not a
                // sub-token, followed by that chain's tokens.
                add(SendAssetItem(c, null, c.ticker, c.displayName, balanceService.amount(c), null, false))
                // Token lists depend on the chain. A chain with an EVMChainConfig reads its EVM
                // tokens. TON reads its jettons under the key "ton", and TRON its tokens under its
                // raw value. Each keeps only positive balances.
                val config = EVMChainConfig.fromBlockchain(c)
                if (config != null) {
                    (balanceService.evmTokens[c.rawValue] ?: emptyList()).forEach { token ->
                        val amount = token.balanceRawInteger.toBigDecimalOrNull()?.let { raw ->
                            val divisor = BigDecimal.TEN.pow(token.tokenDecimals.coerceIn(0, 36))
                            // Divides the raw integer string by 10 to the power of the decimals,
                            // clamped to 0..36: raw 1500000 with 6 decimals gives 1.5. A power of
                            // ten always divides exactly, so divide without a scale does not
                            // throw. Unparseable raw text gives 0.0, and the token is skipped.
                            raw.divide(divisor).toDouble()
                        } ?: 0.0
                        // A token also needs a contract address, since that is what identifies it
                        // in the item.
                        if (amount > 0.0 && token.contractAddress != null) {
                            add(
                                SendAssetItem(
                                    c,
                                    token.contractAddress,
                                    token.tokenSymbol,
                                    token.tokenName,
                                    amount,
                                    token.thumbnail,
                                    true,
                                ),
                            )
                        }
                    }
                }
                // Jettons are read from the map key "ton", and each item carries the jetton wallet
                // address in its contract slot.
                if (c == Blockchain.TON) {
                    (balanceService.jettons["ton"] ?: emptyList()).forEach { jetton ->
                        if (jetton.amount > 0.0) {
                            add(SendAssetItem(c, jetton.walletAddress, jetton.symbol, jetton.name, jetton.amount, jetton.imageURL, true))
                        }
                    }
                }
                // TRON tokens are kept only above zero, and their contract address and logo go
                // into the item.
                if (c == Blockchain.TRON) {
                    (balanceService.tronTokens[c.rawValue] ?: emptyList()).forEach { token ->
                        if (token.amount > 0.0) {
                            add(SendAssetItem(c, token.contractAddress, token.symbol, token.name, token.amount, token.logoUrl, true))
                        }
                    }
                }
            }
        }
    }
    // The sheet background takes a dark or light container color by theme, the same pair
    // ContactPicker uses.
    val containerColor = if (LocalIsDarkTheme.current) Color(0xFF0E1220) else Color(0xFFF5F6F8)

    ModalBottomSheet(
        onDismissRequest = action,
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // The height is held between 200dp and 420dp, so short lists keep a steady sheet size and
        // long ones scroll inside the cap.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp).defaultMinSize(minHeight = 200.dp).padding(bottom = 16.dp)) {
            // A row counts as selected when its chain matches and, for a token, label equals its
            // symbol, or for a native asset label is null. A tap reports the symbol for tokens and
            // null for native assets.
            items(items) { item ->
                TokenRow(item, isSelected = chain == item.chain && (if (item.isSubToken) label == item.symbol else label == null), highlight = isDark) {
                    onSelect(item.chain, if (item.isSubToken) item.symbol else null)
                }
            }
        }
    }
}

/**
 * Bottom sheet listing each contact that has an address on chain. A tap reports that address and
 * the contact's name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmStatic
@Composable
fun ContactPicker(
    contacts: List<ContactEntity>,
    chain: Blockchain,
    isSelected: Boolean,
    onSelect: (String, String) -> Any?,
    action: () -> Any?,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Each contact paired with its first address on the chosen chain; contacts without one are left out.
    val items = remember(chain, contacts) {
        // Contacts with no address on chain are dropped, and only the first matching address of
        // each contact is offered.
        contacts.mapNotNull { contact ->
            val networkAddress = contact.addresses.find { it.networkKey.baseChain == chain } ?: return@mapNotNull null
            contact to networkAddress
        }
    }
    val containerColor = if (LocalIsDarkTheme.current) Color(0xFF0E1220) else Color(0xFFF5F6F8)

    // Dismissing by swipe or outside tap calls action, and its return value is ignored.
    ModalBottomSheet(
        onDismissRequest = { action() },
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // Same height bounds as the asset sheet, between 200dp and 420dp, scrolling beyond that.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp).defaultMinSize(minHeight = 200.dp).padding(bottom = 16.dp)) {
            items(items) { item ->
                ContactRow(contact = item.first, address = item.second, highlight = false) {
                    // Reports the network address and the contact's name. Closing the sheet is
                    // left to the caller.
                    onSelect(item.second.address, item.first.name)
                }
            }
        }
    }
}

// Readers of composable state, the recipient sheet, the recipient resolution
// and the Bitcoin transaction build.

fun readBlockchain(state: MutableState<*>): Blockchain = state.value as Blockchain

/**
 * The same unchecked cast as readFlagC, and a non-Boolean value throws ClassCastException. The
 * readers that follow behave the same way for their own states.
 */
fun readFlagA(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagB(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagD(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagE(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagF(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagG(state: MutableState<*>): Boolean = state.value as Boolean

fun readFlagH(state: MutableState<*>): Boolean = state.value as Boolean

/**
 * Casts to the non-null String, so a null or non-String value throws instead of returning.
 */
fun readText(state: MutableState<*>): String = state.value as String

// This function renders the recipient card shown before sending.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showRecipientCard(
    primary: String,
    from: String,
    secondary: String,
    subtitle: String?,
    detail: String?,
    to: String?,
    fiat: String?,
    russian: String?,
    anchor: String,
    extra: String?,
    amount: Color,
    chain: Blockchain,
    variant: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Swiping or tapping outside calls onCancel, like the cancel action inside the sheet. The
    // sheet opens fully expanded, and its container color is chosen by theme.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = if (DarkThemeLocal.current) Color(4279112224L) else Color(4294309624L),
        dragHandle = RowSlotCache.rowSlotA as @Composable () -> Unit
    ) {
        // Arguments reach TransferSheetContent by position, so their order must match its
        // parameter list. The last two are passed as null, and renderSheet draws the content.
        TransferSheetContent(
            variant, russian, chain, primary, from, fiat, amount,
            onConfirm, onCancel, detail, to, secondary, anchor, null, null
        ).apply { renderSheet() }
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
    // Works on the trimmed text. Empty input returns before the earlier job is cancelled, so a
    // lookup already running keeps going.
    val input = input.value.trim()
    if(input.length != 0) {
        val activeJob = job.value
        // Cancels the earlier lookup first, so a late result for old input cannot overwrite the
        // state for the new input.
        if (activeJob != null) activeJob.cancel()
        val blockchain = chain.value
        if (blockchain == Blockchain.TON) {
            // The domain check ignores case, so Wallet.TON counts as a domain. The coroutine still
            // receives the trimmed input with its original case.
            input.trim().lowercase(Locale.ROOT).apply {
                if (endsWith(".ton") || endsWith(".t.me")) {
                    // loading and error are set before the launch and handed to the coroutine,
                    // which owns them until it finishes.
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
                        ).run()
                    }
                    // Returning here skips the address check below, so a domain never starts the
                    // reverse lookup.
                    return
                }
            }
        }
        // For a valid TON address a lookup fills resolvedDomain, without touching loading or
        // error. On other chains nothing is launched, and job keeps the earlier, now cancelled,
        // job.
        if (validateAddress(input, blockchain) == AddressStatus.VALID && blockchain == Blockchain.TON) {
            job.value = scope.launch {
                ResolveDnsStateCoroutine(
                    client,
                    input,
                    resolvedDomain
                ).run()
            }
        }
    } else {
        return
    }
}

// This suspend function builds, signs and broadcasts a Bitcoin transaction.
@JvmStatic
suspend fun buildBitcoinTransaction(
    seed: String,
    address: String,
    recipient: String,
    amount: Double,
    balanceService: BalanceService,
    sendAll: Boolean
) {
    // Builds, signs and broadcasts a Bitcoin send. The script type is read from the sender
    // address, and the key is derived for the matching BIP-style path before the try so that the
    // finally block wipes it.
    val client = BitcoinClient()
    val lowerAddress = address.lowercase(Locale.ROOT)
    val type = ScriptType.TAPROOT
    // Lowercases only for the bech32 prefixes, so BC1Q also matches, while the 3 and 1 checks use
    // the original text. bc1p gives taproot, bc1q native segwit, 3 nested segwit and 1 legacy. Any
    // other prefix throws before a key is derived.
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
        // An unknown address type already threw above, so the else branch cannot be reached while
        // ScriptType has four entries in this order.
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
    // Derives the key for derivationPath on Default. Int.MIN_VALUE is the hardened bit 0x80000000,
    // so a purpose of 84 becomes 84 or 0x80000000, and the account and coin levels are hardened
    // zero.
    val seedKey = withContext(Dispatchers.Default, SeedDecryptCoroutine(seed, derivationPath, null) as suspend CoroutineScope.() -> app.wallet.hd.KeyHolder)
    try {
        // UTXOs and the recommended fee rate are fetched one after the other.
        val utxos = withContext(Dispatchers.IO) { FetchUtxosJob(client, address).run() }
        val feeResponse = withContext(Dispatchers.IO) { client.getRecommendedFees() }
        // The half-hour recommended rate is multiplied by vbytes below, so it serves as a rate per
        // vbyte.
        val feePerInputSatoshis = feeResponse.halfHourFee

        val amountSatoshis: Long
        val selectedUtxos: SelectedUtxos
        if (sendAll) {
            // Send-all spends every fetched UTXO, so the total is the sum of all their values.
            var totalValue = 0L
            for (u in utxos) totalValue += u.value
            // vbytes overhead: 11 base + all inputs + 1 output
            val overheadVbytes = 11 +
                utxos.size * TxBuilder.inputVsize(activeType) +
                TxBuilder.outputVsize(activeType)
            // For example, with two inputs of 68 vbytes, one 31-vbyte output and a rate of 10, the
            // overhead is 11 + 136 + 31 = 178 vbytes. The fee is then 1780 sat, and a 100_000-sat
            // total sends 98_220.
            amountSatoshis = totalValue - overheadVbytes * feePerInputSatoshis
            // Throws before signing when the fee eats the whole total, and the finally block still
            // wipes the key.
            if (amountSatoshis <= 0) throw Exception("Insufficient balance for fee")
            // The selection holds all UTXOs and their total, then the fee, which is the total
            // minus the amount, then 0, because no second output is made.
            selectedUtxos = SelectedUtxos(utxos, totalValue, totalValue - amountSatoshis, 0L)
        } else {
            // BTC to satoshis through the decimal string, truncating toward zero: 0.001 gives
            // 100_000.
            amountSatoshis = BigDecimal(amount.toString()).movePointRight(8).toLong()
            // TxBuilder picks inputs to cover the amount plus the fee at this rate, and a null
            // result means the UTXOs cannot cover it.
            selectedUtxos = TxBuilder.selectUtxos(utxos, amountSatoshis, feePerInputSatoshis, activeType)
                ?: throw Exception("Insufficient Bitcoin balance")
        }

        // Signing runs on Default with the chosen inputs, the amount, the sender address as the
        // source and the derived key.
        val raw = withContext(Dispatchers.Default) {
            signBitcoinTransaction(selectedUtxos, recipient, amountSatoshis,
                address, seedKey, activeType)
        }
        // The txid from the broadcast is the handle the balance poll tracks.
        val txid = withContext(Dispatchers.IO) { BroadcastTransactionJob(client, raw).run() }

        withContext(Dispatchers.Main) {
            ApplyBitcoinPendingSendJob(balanceService, amountSatoshis, selectedUtxos, recipient)
        }
        CoroutineScope(Dispatchers.IO).launch {
            // The poll runs in a fresh scope and gets the txid, the address, the typed amount and
            // the recipient, but no key material.
            pollBitcoinBalance(balanceService, txid, address, amount, recipient)
        }
    } finally { SecureMemory.zeroize(seedKey.privateKey); SecureMemory.zeroize(seedKey.chainCode) }
}

/**
 * Derives the signing key, reads the nonce and fees, builds the payload for a native or
 * token transfer, signs and broadcasts it and records it with [service]. The key material
 * is zeroed once the key has been derived, whether sending succeeds or fails.
 */
@JvmStatic
suspend fun sendTransaction(
    privateKey: String, from: String, to: String, amount: Double,
    config: EVMChainConfig, service: BalanceService,
    useFeeOverride: Boolean, contract: String?,
    decimals: Int, memo: String?
) {
    // A non-null contract makes this an ERC-20 style token send, in which the decimals argument
    // replaces the chain's own.
    val isToken = contract != null
    val decs = if (isToken) decimals else config.blockchain.decimals
    val ankrClient = ANKRClient()
    // The derivation path depends on the chain configuration: Ethereum uses its own path and BNB
    // the general EVM path.
    val kt = when (config) { EVMChainConfig.ETHEREUM -> PrivateKeyDerivation.ethereumPath; EVMChainConfig.BNB -> PrivateKeyDerivation.evmPath }
    // Derives the key on Default before the try, so the finally block wipes its private key and
    // chain code.
    val keyData = withContext(Dispatchers.Default, DecryptKeyEffect(privateKey, kt, null) as suspend CoroutineScope.() -> app.wallet.hd.KeyHolder)
    try {
        // The nonce is the sender's transaction count, parsed as a BigInteger and narrowed to a
        // Long.
        val nonce = withContext(Dispatchers.IO) { BigInteger(ankrClient.getTransactionCount(from, chain = config).getOrThrow()).toLong() }
        // Fetched once, so a send-all reserves exactly the fee cap that the transaction carries.
        val gasPrice = withContext(Dispatchers.IO) { BigInteger(ankrClient.getGasPrice(config).getOrThrow()) }
        // A priority fee is fetched only on chains that support EIP-1559. Its presence later picks
        // the transaction type.
        val priorityFee = if (config.supportsEIP1559) withContext(Dispatchers.IO) { BigInteger(ankrClient.getMaxPriorityFeePerGas(config).getOrThrow()) } else null
        // Allows the base fee to double before the cap is hit; base 30 gwei and tip 2 gwei
        // give 62 gwei. A legacy transfer pays the gas price itself.
        val maxFee = priorityFee?.let { gasPrice.multiply(BigInteger.TWO).add(it) } ?: gasPrice
        val valueWei: BigInteger; val txData: ByteArray; val txTo: ByteArray
        if (isToken) {
            // A token send goes to the contract with zero value, and the recipient is carried in
            // the call data.
            txTo = TxSigning.parseAddress(contract!!)
            valueWei = BigInteger.ZERO
            // toPlainString avoids exponent notation before scaling: 12.5 with 6 decimals becomes
            // 12_500_000 units.
            val amtStr = BigDecimal(amount.toString()).toPlainString(); val amtUnits = TxSigning.parseUnits(decs, amtStr)
            val recvAddr = TxSigning.parseAddress(to)
            // ERC-20 transfer(address,uint256): selector, then recipient and amount as 32-byte words
            val d = ByteArray(4 + 32 + 32); d[0]=0xa9.toByte(); d[1]=0x05; d[2]=0x9c.toByte(); d[3]=0xbb.toByte()
            // An address is 20 bytes, so offset 16, which is 4 plus 12, right-aligns it in the
            // first 32-byte word after the selector.
            recvAddr.copyInto(d, 16)
            // toByteArray is two's complement and adds a leading zero byte when the top bit is
            // set: 200 gives the bytes 0 and -56. Dropping that byte keeps a full 256-bit value
            // within 32 bytes.
            var ub = amtUnits.toByteArray(); if (ub[0]==0.toByte()) ub = ub.copyOfRange(1, ub.size)
            // Right-aligns the amount in the last word. 1_500_000 is three bytes and lands at
            // offsets 65 to 67 of the 68-byte call data.
            ub.copyInto(d, 4+32+32-ub.size)
            txData = d
        } else {
            // A native transfer has no call data, so the value carries the amount.
            txTo = TxSigning.parseAddress(to); txData = ByteArray(0)
            // useFeeOverride means send-all here. Otherwise the typed amount is scaled by the
            // chain's decimals.
            valueWei = if (!useFeeOverride) { val amtStr = BigDecimal(amount.toString()).toPlainString(); TxSigning.parseUnits(decs, amtStr) }
                       else {
                           // For example, a balance of 0.01 ETH with a 62-gwei maxFee reserves 62
                           // gwei times 21000, or 0.001302 ETH, and sends 0.008698 ETH.
                           val balance = withContext(Dispatchers.IO) { BigInteger(ankrClient.getBalance(from, config).getOrThrow()) }
                           // Send the whole balance minus the highest fee of a plain 21000-gas transfer
                           val rest = balance.subtract(maxFee.multiply(BigInteger.valueOf(21000L)))
                           // Throws before estimating or signing when the reserved fee is the
                           // whole balance or more.
                           if (rest <= BigInteger.ZERO) throw Exception("Insufficient balance for gas")
                           rest
                       }
        }
        // The gas estimate uses the final target, value and data. For a token, the target is the
        // contract.
        val gasLimit = withContext(Dispatchers.IO) { BigInteger(ankrClient.estimateGas(from, if (isToken) contract!! else to, valueWei, txData, config).getOrThrow()).toLong() }
        val rawTx: ByteArray
        // With a priority fee the transaction is EIP-1559 and carries the tip and maxFee as its
        // cap. Otherwise the legacy branch uses gasPrice.
        if (priorityFee != null) {
            val tx = Eip1559Tx(config.chainId, nonce, priorityFee, maxFee, gasLimit, txTo, valueWei, txData)
            rawTx = TxSigning.encodeEip1559(tx, keyData.privateKey)
        } else {
            // The legacy transaction carries the chain id, so the signature is bound to this
            // chain.
            val tx = LegacyTx(nonce, gasPrice, gasLimit, txTo, valueWei, txData, config.chainId)
            rawTx = TxSigning.encodeLegacy(tx, keyData.privateKey)
        }
        // getOrThrow turns a failed send into an exception, so nothing below runs and only the
        // finally block executes.
        val txHash = withContext(Dispatchers.IO) { ankrClient.sendRawTransaction(rawTx, config).getOrThrow() }
        // The recorded value stays 0 when it does not fit in a Long
        var valueLong = 0L
        // Long holds up to about 9.22 ETH in wei, so a 10 ETH send, which is 10^19 wei, is
        // recorded as 0.
        try { valueLong = valueWei.longValueExact() } catch (e: Exception) {}
        // Records the pending send on Main, with the value in wei, the token flag, the memo or an
        // empty string, and the typed amount.
        withContext(Dispatchers.Main) { ApplyPendingSendJob2(service, config, valueLong, to, isToken, memo.orEmpty(), amount).run() }
        // The confirmation poll runs detached from the caller with the tx hash and addresses, but
        // no key material.
        CoroutineScope(Dispatchers.IO).launch { EvmConfirmationPoller(service, from, config, txHash, amount, isToken, memo.orEmpty(), to).invoke(this) }
    } finally {
        // Clears the private key and chain code once derivation has succeeded, whether the send
        // went through or threw.
        SecureMemory.zeroize(keyData.privateKey); SecureMemory.zeroize(keyData.chainCode)
    }
}
    }
}
