package ton.wallet

import android.util.Base64
import app.wallet.hd.BasePointSource
import cell.CellBuilder
import com.google.crypto.tink.shaded.protobuf.o0
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import util.AppUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object TonTransactions {

// ═══════════════════════════════════════════════════════════════════════
// WALLET CODE (cached lazy)
// ═══════════════════════════════════════════════════════════════════════

@JvmField
val WALLET_CODE: Lazy<Any?> = lazy(BasePointSource(10))

// ═══════════════════════════════════════════════════════════════════════
// PUBLIC API
// ═══════════════════════════════════════════════════════════════════════

fun toFriendlyAddress(address: String): String {
    // A colon marks the raw "workchain:hex" form. Anything else is parsed as base64 with a CRC
    // check.
    val trimmed = address.trim()
    val a = if (trimmed.contains(":", ignoreCase = false)) parseRawAddress(trimmed)
    else parseFriendlyAddress(trimmed)
    // The output always carries this tag, whatever flag the input address had.
    val bounceable = 0x51.toByte()
    val raw = ByteArray(36)
    raw[0] = bounceable; raw[1] = a.first
    a.second.copyInto(raw, 2)
    val crc = crc16(raw)
    raw[34] = (crc shr 8).toByte(); raw[35] = (crc and 0xFF).toByte()
    // 36 bytes (tag, workchain, 32-byte hash, CRC) encode to 48 URL-safe characters with no
    // padding.
    return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(raw)
}

@JvmStatic
fun toRawAddress(address: String): String? {
    // Raw input is returned unchanged and not validated. A friendly string that fails to parse
    // gives null.
    if (address.contains(":", ignoreCase = false)) return address
    try {
        val a = parseFriendlyAddress(address)
        return "${a.first.toInt()}:${o0.g0(a.second)}"
    } catch (_: Exception) {
        return null
    }
}

fun buildSignedTransfer(
    destinationHash: ByteArray, destinationWorkchain: Byte, amount: Long,
    subwalletId: kotlin.Int, privateKey: ByteArray, senderHash: ByteArray,
    senderWorkchain: Byte, comment: kotlin.String?, bounce: kotlin.Boolean,
    includeStateInit: kotlin.Boolean = false, publicKey: ByteArray? = null,
    sendAllBalance: kotlin.Boolean = false,
): kotlin.String {
    val unsigned = createUnsignedTransfer(
        destinationHash, destinationWorkchain, amount, subwalletId,
        senderHash, senderWorkchain, comment, null, bounce, includeStateInit, publicKey,
        sendAllBalance
    )
    return toSignedBoc(unsigned, signCell(unsigned.payloadCell, privateKey))
}

/**
 * The transfer under the names the send flow calls it by: the seqno goes in the subwallet slot
 * that buildWalletBody writes as the seqno, [senderSigningKey] is the state-init key and
 * [sendAll] the send-all flag. [flags] is unused.
 */
fun buildSignedTransfer(
    hash: ByteArray, workchain: Byte, nanotons: Long, sequenceNumber: kotlin.Int, tonClientPrivateKey: ByteArray,
    senderHash: ByteArray, senderWorkchain: Byte, memo: kotlin.String?, bounce: kotlin.Boolean,
    includeStateInit: kotlin.Boolean, senderSigningKey: ByteArray?, sendAll: kotlin.Boolean, flags: kotlin.Int,
): kotlin.String = buildSignedTransfer(
    hash, workchain, nanotons, sequenceNumber, tonClientPrivateKey, senderHash, senderWorkchain, memo, bounce,
    includeStateInit, senderSigningKey, sendAll
)

// ═══════════════════════════════════════════════════════════════════════
// TRANSFER
// ═══════════════════════════════════════════════════════════════════════

fun createUnsignedTransfer(
    destinationHash: ByteArray,
    destinationWorkchain: Byte,
    amount: Long,
    subwalletId: kotlin.Int,
    senderHash: ByteArray,
    senderWorkchain: Byte,
    comment: kotlin.String?,
    validUntil: Long?,
    bounce: kotlin.Boolean,
    includeStateInit: kotlin.Boolean,
    publicKey: ByteArray?,
    sendAllBalance: kotlin.Boolean
): UnsignedTransaction {
    // With no validUntil, the message expires 60 seconds from now (Unix seconds).
    val expireAt = validUntil ?: (System.currentTimeMillis() / 1000 + 60)

    // Internal message
    val b = CellBuilder()
    b.writeBit(false) // tag
    b.writeBit(true) // ihr_disabled
    b.writeBit(bounce) // bounce
    b.writeBit(false) // bounced
    b.writeBits(2, 0) // sender: addr_none
    b.writeAddress(destinationHash, destinationWorkchain)
    b.writeCoins(amount)
    b.writeBit(false) // extra currencies
    b.writeCoins(0) // ihr_fee
    b.writeCoins(0) // fwd_fee
    b.writeBits(64, 0) // created_lt
    b.writeBits(32, 0) // created_at
    b.writeBit(false) // init: none
    // An empty comment is treated as no comment, so the body bit is 0 and there is no ref.
    if (comment != null && comment.isNotEmpty()) {
        b.writeBit(true)
        val c = CellBuilder()
        c.writeBits(32, 0)
        c.writeBytes(comment.toByteArray(Charsets.UTF_8)) // text op = 0
        b.addCellRef(c.buildCell())
    } else b.writeBit(false)
    val intMsg = b.buildCell()
    // 128 sends the whole remaining balance. 3 pays fees separately and ignores action errors.
    val sendMode = if (sendAllBalance) 128 else 3
    val body = buildWalletBody(subwalletId, expireAt, intMsg, sendMode)
    // A state init is attached only when both the flag is set and publicKey is given. Otherwise it
    // is silently omitted.
    val si = if (includeStateInit && publicKey != null) buildStateInit(publicKey) else null
    return UnsignedTransaction(body, AppUtils.serializeBoc(body), si, senderWorkchain, senderHash)
}

// ═══════════════════════════════════════════════════════════════════════
// INTERNAL HELPERS
// ═══════════════════════════════════════════════════════════════════════

fun buildWalletBody(subwalletId: kotlin.Int, validUntil: Long, body: Cell, sendMode: kotlin.Int): Cell = CellBuilder().apply {
    // Field order is fixed: constant, expiry, subwallet id, 8 zero bits, send mode, message ref.
    // The same constant is written into the state-init data.
    writeBits(32, 0x29a9a317); writeBits(32, validUntil); writeBits(32, subwalletId.toLong())
    writeBits(8, 0); writeBits(8, sendMode.toLong()); addCellRef(body)
}.buildCell()

fun attachSignature(cell: Cell, signature: ByteArray): Cell = CellBuilder().apply {
    // The 64-byte signature goes before the body bits, the order the signed body is laid out in.
    writeBytes(signature)
    // Bits are copied one at a time because bitLen need not be a multiple of 8. Bit 0 is the high
    // bit of byte 0.
    for (i in 0 until cell.bitLen) writeBit((cell.bits[i/8].toInt() shr (7-i%8)) and 1 != 0)
    for (ref in cell.refs) addCellRef(ref)
}.buildCell()

fun signCell(cell: Cell, privateKey: ByteArray): ByteArray {
    // Signs the cell hash, not the serialized bytes. The key must be a 32-byte Ed25519 seed.
    val hash = cell.hash(); require(privateKey.size == 32) { "Invalid private key length: expected 32 bytes, got ${privateKey.size}" }
    val priv = Ed25519PrivateKeyParameters(privateKey, 0)
    val pub = priv.generatePublicKey().encoded
    return Ed25519Signer().apply { init(true, priv); update(hash, 0, hash.size) }.generateSignature()
}

fun buildStateInit(publicKey: ByteArray): Cell {
    val code = WALLET_CODE.value as Cell
    // Data fields: 32-bit zero counter, the same constant as the body, the public key, then a 0
    // bit.
    val data = CellBuilder().apply { writeBits(32,0); writeBits(32,0x29a9a317); writeBytes(publicKey); writeBit(false) }.buildCell()
    // Bits: no split depth, not special, code ref, data ref, no library.
    return CellBuilder().apply { writeBit(false); writeBit(false); writeBit(true); addCellRef(code); writeBit(true); addCellRef(data); writeBit(false) }.buildCell()
}

fun toSignedBoc(unsignedTx: UnsignedTransaction, signature: ByteArray): kotlin.String {
    val signedBody = attachSignature(unsignedTx.payloadCell, signature)
    return AppUtils.encodeBocBase64(buildMessage(unsignedTx.senderWorkchain, unsignedTx.senderHash, signedBody, unsignedTx.stateInit))
}

fun buildMessage(wc: Byte, hash: ByteArray, body: Cell, stateInit: Cell?): Cell = CellBuilder().apply {
    // 2 = incoming external message header, then source addr_none, destination, zero import fee.
    writeBits(2, 2); writeBits(2, 0); writeAddress(hash, wc); writeCoins(0)
    // The first 1 bit says init is present, and the second that it is stored as a ref.
    if (stateInit != null) { writeBit(true); writeBit(true); addCellRef(stateInit) } else writeBit(false)
    writeBit(true); addCellRef(body)
}.buildCell()

// CRC-16 (polynomial 0x1021) over the first 34 bytes of an address
fun crc16(data: ByteArray): kotlin.Int {
    var c = 0
    // Only bytes 0..33 are covered, so data must hold at least 34 bytes. The CRC starts at 0.
    for (index in 0 until 34) {
        var x = c xor ((data[index].toInt() and 0xFF) shl 8)
        for (bit in 0 until 8) {
            x = if ((x and 0x8000) != 0) (x shl 1) xor 0x1021 else x shl 1
        }
        c = x and 0xFFFF
    }
    return c
}

/**
 * Builds and signs a wallet message carrying an NFT operation (op 1320284409) and returns the BoC as Base64.
 */
@Throws(NoSuchAlgorithmException::class)
fun createDeployMessage(
    nftHash: ByteArray,
    nftCollectionWorkchain: Byte,
    regulationHash: ByteArray?,
    regulationWorkchain: Byte,
    subwalletId: kotlin.Int,
    privateKey: ByteArray,
    senderHash: ByteArray,
    senderWorkchain: Byte
): kotlin.String {
    val validUntil = (System.currentTimeMillis() / 1000) + 60

    // A hash of a fixed string, so this field is identical on every call.
    val randomness = MessageDigest.getInstance("SHA-256").digest("wallet".toByteArray(Charsets.UTF_8))

    val nftCell = CellBuilder().apply {
        writeBits(32,1320284409)  // opcode
        writeBits(64,0)
        writeBytes(randomness)
        if (regulationHash != null) {
        CellBuilder().apply {
            writeBits(16,40915)
            writeAddress(regulationHash, regulationWorkchain)
            writeBits(8, 0)
        }.buildCell().let { addCellRef(it) }
        }
    }.buildCell()

    // 50_000_000 nanoton is 0.05 TON attached to the NFT message.
    val intMsg = buildInternalMessage(nftHash, nftCollectionWorkchain, 50_000_000, nftCell)
    val body = buildWalletBody(subwalletId, validUntil, intMsg, 3)
    val signature = signCell(body, privateKey)
    val signedBody = attachSignature(body, signature)

    return Base64.encodeToString(
        AppUtils.serializeBoc(buildMessage(senderWorkchain, senderHash, signedBody, null)),
        Base64.NO_WRAP
    )
}

/**
 * Builds and signs a wallet message with an NFT transfer (op 0x5fcc3d14) and returns the BoC as Base64.
 * Body: op + query id 0 + new owner + response address + no custom payload + forward amount 10000000 + empty forward payload.
 */
fun createNftTransferMessage(
    nftHash: ByteArray,
    nftItemWorkchain: Byte,
    newOwnerHash: ByteArray,
    newOwnerWorkchain: Byte,
    responseHash: ByteArray,
    responseToWorkchain: Byte,
    subwalletId: kotlin.Int,
    privateKey: ByteArray,
    senderHash: ByteArray,
    senderWorkchain: Byte
): kotlin.String {
    val validUntil = (System.currentTimeMillis() / 1000) + 60

    val nftCell = CellBuilder().apply {
        writeBits(32,1607220500)  // opcode
        writeBits(64,0)
        writeAddress(newOwnerHash, newOwnerWorkchain)
        writeAddress(responseHash, responseToWorkchain)
        writeBit(false)
        // 10_000_000 nanoton is 0.01 TON, forwarded out of the 0.05 TON attached.
        writeCoins(10_000_000)  // ForwardAmount
        writeBit(false)

    }.buildCell()

    val intMsg = buildInternalMessage(nftHash, nftItemWorkchain, 50_000_000, nftCell)
    val body = buildWalletBody(subwalletId, validUntil, intMsg, 3)
    val signature = signCell(body, privateKey)
    val signedBody = attachSignature(body, signature)
    return Base64.encodeToString(
        AppUtils.serializeBoc(buildMessage(senderWorkchain, senderHash, signedBody, null)),
        Base64.NO_WRAP
    )
}

/**
 * Build internal message cell for NFT operations.
 */
fun buildInternalMessage(destinationHash: ByteArray, destWorkchain: Byte, amountNanoTon: Long, body: Cell): Cell {
    return CellBuilder().apply {
        writeBit(false)       // Header flag 0
        writeBit(true)        // IHR disabled
        writeBit(true)        // Bounce
        writeBit(false)       // Bounced
        writeBits(2,0)        // Source: addr_none
        writeAddress(destinationHash, destWorkchain)
        writeCoins(amountNanoTon)
        writeBit(false)       // extra_currency_collection empty
        writeCoins(0)         // ihr_fee
        writeCoins(0)         // fwd_fee
        writeBits(64,0)       // created_lt
        writeBits(32,0)       // created_at
        writeBit(false)       // No state init
        writeBit(true)        // Body as ref (always 1)
        addCellRef(body)
    }.buildCell()
}

// ═══════════════════════════════════════════════════════════════════════
// ADDRESS PARSING
// ═══════════════════════════════════════════════════════════════════════

fun parseFriendlyAddress(address: kotlin.String): Pair<Byte, ByteArray> {
    // Maps URL-safe characters back so the standard decoder accepts them.
    val std = address.replace("-", "+").replace("_", "/")
    // Pads to a multiple of 4. A 48-character address needs none.
    val decoded = Base64.decode(std + "=".repeat((4 - std.length % 4) % 4), Base64.DEFAULT)
    require(decoded.size == 36) { "Invalid TON address length" }
    val workchain = decoded[1]
    val hash = decoded.copyOfRange(2, 34)
    // Big-endian CRC from the last two bytes. It must match the CRC of the first 34 bytes.
    val checksum = (decoded[34].toInt() and 0xFF shl 8) or (decoded[35].toInt() and 0xFF)
    require(checksum == crc16(decoded)) { "Invalid TON address CRC" }
    return Pair(workchain, hash)
}

/** The wallet's friendly address as (workchain, hash). */
fun decodeWalletAddress(address: kotlin.String): Pair<Byte, ByteArray> = parseFriendlyAddress(address)

/** An item's raw address as (workchain, hash). */
fun decodeItemAddress(raw: kotlin.String): Pair<Byte, ByteArray> = parseRawAddress(raw)

/** The NFT link message (createDeployMessage): the wallet record points at the target, or is cleared with none. */
fun buildNftTransferBoc(
    nftHash: ByteArray, nftWorkchain: Byte, targetHash: ByteArray?, targetWorkchain: Byte, seqno: kotlin.Int,
    privateKey: ByteArray, senderHash: ByteArray, senderWorkchain: Byte,
): kotlin.String = createDeployMessage(nftHash, nftWorkchain, targetHash, targetWorkchain, seqno, privateKey, senderHash, senderWorkchain)

/** buildSignedTransfer under the names the domain renewal passes: [seqno] goes where the wallet body keeps it. */
fun buildSignedTransfer(
    toHash: ByteArray, toWc: Byte, nanotons: Long, seqno: kotlin.Int, mnemonic: ByteArray, fromHash: ByteArray,
    fromWc: Byte, memo: kotlin.String?, bounce: kotlin.Boolean,
): kotlin.String = buildSignedTransfer(toHash, toWc, nanotons, seqno, mnemonic, fromHash, fromWc, memo, bounce, false)

fun parseRawAddress(raw: kotlin.String): Pair<Byte, ByteArray> {
    val parts = raw.split(":")
    require(parts.size == 2) { "Invalid raw address format" }
    // The workchain must fit a signed byte, or toByte throws. The hash must be exactly 32 bytes.
    val workchain = parts[0].toByte(); val hash = o0.Q(parts[1]) ?: throw IllegalArgumentException("Invalid hex in address hash"); require(hash.size == 32) { "Invalid address hash length" }
    return Pair(workchain, hash)
}

/**
 * A TEP-74 jetton transfer body (op 0x0f8a7ea5) for the sender's jetton wallet: query id 0,
 * [amount] in the jetton's smallest units, the new owner, the sender as the response destination
 * for the excess, no custom payload, [forwardAmount] nanoton for the new owner's notification and
 * the comment (text op 0) as its forward payload in a ref.
 */
fun buildJettonTransferBody(
    amount: java.math.BigInteger, destinationHash: ByteArray, destinationWorkchain: Byte,
    responseHash: ByteArray, responseWorkchain: Byte, forwardAmount: Long, comment: kotlin.String?,
): Cell = CellBuilder().apply {
    writeBits(32, 0x0f8a7ea5); writeBits(64, 0)
    // VarUInteger 16: the byte length in 4 bits, then the bytes (a jetton amount may pass a Long).
    val bytes = amount.toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
    writeBits(4, bytes.size.toLong()); writeBytes(bytes)
    writeAddress(destinationHash, destinationWorkchain)
    writeAddress(responseHash, responseWorkchain)
    writeBit(false)
    writeCoins(forwardAmount)
    if (comment.isNullOrEmpty()) writeBit(false)
    else { writeBit(true); addCellRef(CellBuilder().apply { writeBits(32, 0); writeBytes(comment.toByteArray(Charsets.UTF_8)) }.buildCell()) }
}.buildCell()

/** The wallet message handing [body] to the jetton wallet at [jettonWallet] (workchain, hash) with [tonAmount] nanoton for its fees. */
fun createUnsignedJettonTransfer(
    jettonWallet: Pair<Byte, ByteArray>, tonAmount: Long, body: Cell, subwalletId: kotlin.Int, senderHash: ByteArray,
    senderWorkchain: Byte, includeStateInit: kotlin.Boolean, publicKey: ByteArray?,
): UnsignedTransaction {
    val walletBody = buildWalletBody(subwalletId, System.currentTimeMillis() / 1000 + 60, buildInternalMessage(jettonWallet.second, jettonWallet.first, tonAmount, body), 3)
    val si = if (includeStateInit && publicKey != null) buildStateInit(publicKey) else null
    return UnsignedTransaction(walletBody, AppUtils.serializeBoc(walletBody), si, senderWorkchain, senderHash)
}
}
