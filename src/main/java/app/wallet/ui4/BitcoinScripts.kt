package app.wallet.ui4

import app.codec.Base58Check
import app.codec.Bech32
import app.codec.Bech32Encoding
import java.security.MessageDigest
import org.bouncycastle.crypto.digests.RIPEMD160Digest

/** RIPEMD-160 of SHA-256: the 20-byte key hash of P2PKH and P2WPKH. */
fun hash160(data: ByteArray): ByteArray {
    val sha = MessageDigest.getInstance("SHA-256").digest(data)
    val out = ByteArray(20)
    RIPEMD160Digest().apply { update(sha, 0, sha.size); doFinal(out, 0) }
    return out
}

/**
 * The P2PKH script of a 20-byte key hash (OP_DUP OP_HASH160 <hash> OP_EQUALVERIFY OP_CHECKSIG):
 * the scriptCode that the legacy and segwit v0 sighashes sign.
 */
fun p2pkhScript(keyHash: ByteArray): ByteArray =
    byteArrayOf(0x76, 0xa9.toByte(), 0x14) + keyHash.copyOf(20) + byteArrayOf(0x88.toByte(), 0xac.toByte())

/** BIP-340 tagged hash: SHA-256(SHA-256(tag) || SHA-256(tag) || data). */
fun hashWithSalt(tag: String, data: ByteArray): ByteArray {
    val md = MessageDigest.getInstance("SHA-256")
    val tagHash = md.digest(tag.toByteArray(Charsets.UTF_8))
    md.update(tagHash)
    md.update(tagHash)
    return md.digest(data)
}

/**
 * The scriptPubKey that pays a mainnet address: P2PKH (1...), P2SH (3...), or a segwit program
 * (bc1q version 0 in Bech32, bc1p version 1 in Bech32m). Throws on anything else.
 */
fun decodeAddressToBytes(address: String): ByteArray {
    val trimmed = address.trim()
    if (trimmed.startsWith("bc1", ignoreCase = true)) {
        val (words, variant) = Bech32.decode(trimmed) ?: throw IllegalArgumentException("Invalid Bitcoin address: $address")
        require(words.isNotEmpty() && words[0] <= 16) { "Invalid Bitcoin address: $address" }
        val version = words[0].toInt()
        val program = Bech32.convertBits(false, 5, 8, words.copyOfRange(1, words.size))
        val expected = if (version == 0) Bech32Encoding.BECH32 else Bech32Encoding.BECH32M
        require(variant == expected && program.size in 2..40 && (version != 0 || program.size == 20 || program.size == 32)) {
            "Invalid Bitcoin address: $address"
        }
        val op = if (version == 0) 0 else 0x50 + version
        return byteArrayOf(op.toByte(), program.size.toByte()) + program
    }
    val payload = Base58Check.decodeChecked(trimmed)
    require(payload != null && payload.size == 21) { "Invalid Bitcoin address: $address" }
    val hash = payload.copyOfRange(1, 21)
    return when (payload[0].toInt()) {
        0x00 -> p2pkhScript(hash)
        0x05 -> byteArrayOf(0xa9.toByte(), 0x14) + hash + byteArrayOf(0x87.toByte())
        else -> throw IllegalArgumentException("Invalid Bitcoin address: $address")
    }
}
