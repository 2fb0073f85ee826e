/*
 * Builds signed Ethereum transactions. Each encoder lays out the fields as RLP items, hashes the
 * unsigned encoding with Keccak-256 and signs that hash on secp256k1 through sign. It then encodes
 * the fields again with the signature added. The curve parameters are built lazily on first use
 * and shared by all calls. parseAddress and parseUnits turn text input into address bytes and
 * integer amounts.
 */
package ethereum.tx

import org.bouncycastle.asn1.x9.X9ECParameters
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.bouncycastle.crypto.signers.HMacDSAKCalculator
import org.bouncycastle.jcajce.provider.digest.Keccak

import rlp.rlpEncodeItem
import rlp.rlpEncodeLong

import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

object TxSigning {

    /**
     * Built once, on first access; domainParams and halfOrder are both derived from it.
     */
    private val curveParams: Lazy<X9ECParameters> = lazy { CustomNamedCurves.getByName("secp256k1") }
    private val domainParams: Lazy<ECDomainParameters> = lazy {
        ECDomainParameters(curveParams.value.curve, curveParams.value.g, curveParams.value.n, curveParams.value.h)
    }
    /**
     * Half the curve order n. In sign, any s above this value is replaced by n - s.
     */
    private val halfOrder: Lazy<BigInteger> = lazy { curveParams.value.n.shiftRight(1) }

    fun getCurveParams(): X9ECParameters = curveParams.value

    @Throws(IOException::class)
    fun encodeLegacy(tx: LegacyTx, privateKey: ByteArray): ByteArray {
        val toItem = BytesItem(tx.to)
        val dataItem = BytesItem(tx.data)

        // This is the unsigned EIP-155 preimage. chainId and two empty items sit where v, r and s
        // go in the signed list.
        val raw = listOf(
            BytesItem(rlpEncodeLong(tx.nonce)),
            BytesItem(bigIntToBytes(tx.gasPrice)),
            BytesItem(rlpEncodeLong(tx.gasLimit)),
            toItem,
            BytesItem(bigIntToBytes(tx.value)),
            dataItem,
            BytesItem(rlpEncodeLong(tx.chainId)),
            BytesItem(ByteArray(0)),
            BytesItem(ByteArray(0))
        )
        val digest: MessageDigest = Keccak.Digest256()
        digest.update(rlpEncodeItem(ListItem(raw)))
        val hash = digest.digest()
        val sig = sign(hash, privateKey)

        // EIP-155 replay-protected v value
        val v = tx.chainId * 2 + 35 + sig.recoveryId
        // The fields match raw, except that v replaces chainId and r and s replace the two empty
        // items. For example, chainId 1 with recovery id 1 gives v = 1*2+35+1 = 38.
        val final = listOf(
            BytesItem(rlpEncodeLong(tx.nonce)),
            BytesItem(bigIntToBytes(tx.gasPrice)),
            BytesItem(rlpEncodeLong(tx.gasLimit)),
            BytesItem(tx.to),
            BytesItem(bigIntToBytes(tx.value)),
            BytesItem(tx.data),
            BytesItem(rlpEncodeLong(v)),
            BytesItem(bigIntToMinBytes(sig.r)),
            BytesItem(bigIntToMinBytes(sig.s))
        )
        return rlpEncodeItem(ListItem(final))
    }

    @Throws(IOException::class)
    fun encodeEip1559(tx: Eip1559Tx, privateKey: ByteArray): ByteArray {
        val unsigned = listOf(
            BytesItem(rlpEncodeLong(tx.chainId)),
            BytesItem(rlpEncodeLong(tx.nonce)),
            BytesItem(bigIntToBytes(tx.maxPriorityFeePerGas)),
            BytesItem(bigIntToBytes(tx.maxFeePerGas)),
            BytesItem(rlpEncodeLong(tx.gasLimit)),
            BytesItem(tx.to),
            BytesItem(bigIntToBytes(tx.value)),
            BytesItem(tx.data),
            ListItem(tx.accessList)
        )
        // The 0x02 type byte is included in the hashed data, so the signature also covers the
        // transaction type.
        val unsignedBytes = byteArrayOf(0x02) + rlpEncodeItem(ListItem(unsigned))
        val digest: MessageDigest = Keccak.Digest256()
        digest.update(unsignedBytes)
        val hash = digest.digest()
        val sig = sign(hash, privateKey)

        // The signed form adds the recovery id, then r, then s after the nine unsigned fields.
        val signed = listOf(
            BytesItem(rlpEncodeLong(tx.chainId)),
            BytesItem(rlpEncodeLong(tx.nonce)),
            BytesItem(bigIntToBytes(tx.maxPriorityFeePerGas)),
            BytesItem(bigIntToBytes(tx.maxFeePerGas)),
            BytesItem(rlpEncodeLong(tx.gasLimit)),
            BytesItem(tx.to),
            BytesItem(bigIntToBytes(tx.value)),
            BytesItem(tx.data),
            ListItem(tx.accessList),
            BytesItem(rlpEncodeLong(sig.recoveryId.toLong())),
            BytesItem(bigIntToMinBytes(sig.r)),
            BytesItem(bigIntToMinBytes(sig.s))
        )
        // The type byte comes before the RLP list, outside it.
        return byteArrayOf(0x02) + rlpEncodeItem(ListItem(signed))
    }

    fun sign(hash: ByteArray, privateKey: ByteArray): EcdsaSignature {
        val d = BigInteger(1, privateKey)
        // HMacDSAKCalculator derives the nonce deterministically from the key and the hash, so the
        // same inputs always give the same signature.
        val signer = ECDSASigner(HMacDSAKCalculator(SHA256Digest()))
        val priv = ECPrivateKeyParameters(d, domainParams.value)
        signer.init(true, priv)
        val comp = signer.generateSignature(hash)
        val r = comp[0]
        var s = comp[1]
        // Normalize to low-s form
        if (s > halfOrder.value) {
            // Both (r, s) and (r, n - s) verify, so only the smaller s is kept.
            s = curveParams.value.n.subtract(s)
        }

        // Find the recovery id whose recovered public key matches the signing key
        val pubPoint = curveParams.value.g.multiply(d).normalize()
        val n = curveParams.value.n
        // The hash is read as an unsigned integer e for the recovery formula Q = r⁻¹(sR - eG).
        val i = BigInteger(1, hash)
        var recId = 0
        // Tries the two candidate points R whose x is r, one with an even y (prefix 0x02) and one
        // with an odd y (prefix 0x03). Recovery uses the normalized s, so the id found matches the
        // signature that is returned. If neither candidate matches, recId stays 0.
        for (j in 0 until 2) {
            try {
                val encoded = ByteArray(33)
                encoded[0] = if (j % 2 == 0) 0x02 else 0x03
                var xBytes = r.toByteArray()
                // Drops the sign byte that BigInteger adds when the top bit is set, so that x fits
                // in the 32 bytes after the prefix.
                if (xBytes[0].toInt() == 0) {
                    xBytes = xBytes.copyOfRange(1, xBytes.size)
                }
                xBytes.copyInto(encoded, 33 - xBytes.size)
                // decodePoint throws if no curve point has this x. The empty catch then moves on
                // to the next candidate.
                val point = curveParams.value.curve.decodePoint(encoded)
                val rInv = r.modInverse(n)
                val q = point.multiply(s).subtract(curveParams.value.g.multiply(i)).multiply(rInv).normalize()
                if (q == pubPoint) {
                    recId = j
                    break
                }
            } catch (e: Exception) {
            }
        }
        return EcdsaSignature(r, s, recId)
    }

    private fun bigIntToBytes(v: BigInteger): ByteArray {
        // Zero becomes an empty array, which is how RLP encodes the integer zero.
        if (v == BigInteger.ZERO) return byteArrayOf()
        val b = v.toByteArray()
        // Strips the sign byte. For example, toByteArray turns 255 into [0x00, 0xFF], and this
        // returns [0xFF].
        return if (b[0].toInt() == 0) b.copyOfRange(1, b.size) else b
    }

    fun bigIntToMinBytes(v: BigInteger): ByteArray {
        // Zero gives an empty array; any other value goes through bigIntToBytes.
        return if (v == BigInteger.ZERO) byteArrayOf() else bigIntToBytes(v)
    }

    fun parseAddress(value: String): ByteArray {
        val clean = value.removePrefix("0x").removePrefix("0X")
        // Only one leading 0x or 0X is removed, and exactly 40 characters must remain.
        if (clean.length != 40) throw IllegalArgumentException("Invalid EVM address length: ${clean.length}")
        // Each byte comes from a pair of hex digits. A pair that is not hex makes toInt(16) throw
        // NumberFormatException.
        return ByteArray(20) { i -> clean.substring(i * 2, i * 2 + 2).toInt(16).toByte() }
    }

    fun parseUnits(decimals: Int, value: String): BigInteger {
        val parts = value.split(".")
        // An empty whole part, as in ".25", counts as zero.
        val whole = if (parts[0].isEmpty()) BigInteger.ZERO else BigInteger(parts[0])
        // The fraction is padded on the right with zeros and cut to decimals digits. With decimals
        // 6, "1.5" gives 1*10^6 + 500000 = 1500000. Any extra fraction digits are dropped, and
        // with decimals 0 the fraction is ignored.
        val frac = if (parts.size > 1 && decimals > 0) parts[1].padEnd(decimals, '0').take(decimals).toBigInteger() else BigInteger.ZERO
        return whole.multiply(BigInteger.TEN.pow(decimals)).add(frac)
    }
}
