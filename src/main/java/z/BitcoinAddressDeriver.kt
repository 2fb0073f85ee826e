/*
 * Derives a mainnet Bitcoin address from a secp256k1 private key. The compressed public key is
 * either hashed with HASH160 or tweaked as BIP-86 Taproot describes, and the result is then
 * encoded with Base58Check or with Bech32 or Bech32m. The returned value bundles the unchanged
 * private key, the public key and the address.
 */
package z

import app.codec.Base58Check
import app.codec.Bech32
import app.codec.Bech32Encoding
import app.wallet.hd.KeyOnlyData
import app.wallet.hd.PrivateKeyDerivation
import bitcoin.BitcoinAddressType
import java.math.BigInteger
import java.security.MessageDigest
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import wallet.tx.Secp256k1

/** Bitcoin mainnet addresses of a secp256k1 private key. */
object BitcoinAddressDeriver {
    /**
     * The compressed public key and the address of [type]: P2PKH, P2SH-wrapped P2WPKH, P2WPKH, or
     * a BIP-86 Taproot key-path output. The private key is returned as given.
     */
    fun deriveFromPrivateKey(privateKey: ByteArray, type: BitcoinAddressType): KeyOnlyData {
        val publicKey = PrivateKeyDerivation.compressedPublicKey(privateKey)
        val keyHash = hash160(publicKey)
        val address = when (type) {
            // Version byte 0x00 before the 20-byte key hash gives a P2PKH address.
            BitcoinAddressType.LEGACY -> Base58Check.encodeChecked(byteArrayOf(0x00) + keyHash)
            // The redeem script is OP_0 followed by a 20-byte push (0x00 0x14 and the hash); its
            // HASH160 behind version byte 0x05 gives the P2SH address.
            BitcoinAddressType.NESTED_SEGWIT ->
                Base58Check.encodeChecked(byteArrayOf(0x05) + hash160(byteArrayOf(0x00, 0x14) + keyHash))
            BitcoinAddressType.NATIVE_SEGWIT -> segwitAddress(0, keyHash, Bech32Encoding.BECH32)
            // Witness version 1 takes Bech32m, as BIP-350 requires for versions above 0; version 0
            // keeps plain Bech32.
            BitcoinAddressType.TAPROOT -> segwitAddress(1, taprootOutputKey(publicKey), Bech32Encoding.BECH32M)
        }
        return KeyOnlyData(privateKey, publicKey, address)
    }

    /**
     * The witness version stays one 5-bit value ahead of the program, which is regrouped from
     * 8-bit to padded 5-bit groups: a 20-byte program becomes 32 groups, a 32-byte one 52.
     */
    private fun segwitAddress(version: Int, program: ByteArray, variant: Bech32Encoding): String =
        Bech32.encode(byteArrayOf(version.toByte()) + Bech32.convertBits(true, 8, 5, program), variant)

    /** x(P + H_TapTweak(x(P))·G), where P is the key lifted to even y. */
    private fun taprootOutputKey(compressedPublicKey: ByteArray): ByteArray {
        // Dropping the prefix byte leaves the 32-byte x coordinate; prefixing 0x02 then decodes
        // the point with even y, as x-only keys require.
        val xOnly = compressedPublicKey.copyOfRange(1, 33)
        val curve = Secp256k1.G.curve
        val internal = curve.decodePoint(byteArrayOf(0x02) + xOnly)
        // Tagged hash: SHA-256 of the tag, written twice, ahead of the message.
        val tagHash = sha256("TapTweak".toByteArray(Charsets.UTF_8))
        val tweak = BigInteger(1, sha256(tagHash + tagHash + xOnly))
        // normalize() puts the point in affine form so its x coordinate can be read.
        val output = internal.add(Secp256k1.G.multiply(tweak)).normalize()
        return Secp256k1.toBytes32(output.affineXCoord.toBigInteger())
    }

    private fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

    /**
     * SHA-256 followed by RIPEMD-160, giving the 20 bytes that the address formats hash into.
     */
    private fun hash160(data: ByteArray): ByteArray {
        val sha = sha256(data)
        val out = ByteArray(20)
        RIPEMD160Digest().apply { update(sha, 0, sha.size); doFinal(out, 0) }
        return out
    }
}
