/*
 * Checks key handling against fixed values. It covers mnemonic to entropy and back, mnemonic plus
 * passphrase to seed, and child derivation with a hardened and a plain step. It also covers
 * ed25519 derivation that accepts hardened paths only, signing with a tweaked ed25519 key checked
 * by BouncyCastle, and one mnemonic expanded into every chain's address. Expected values are hex
 * strings, converted by the two local helpers.
 */
package app.wallet.hd

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyDerivationTest {
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    /**
     * Formats each byte as two lowercase hex digits. A negative Byte prints its unsigned value, so
     * -1 becomes ff.
     */
    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }
    /**
     * Eleven abandons followed by about, the same mnemonic as the first case below.
     */
    private val abandon = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

    @Test
    fun bip39TrezorVectors() {
        val cases = listOf(
            Triple("00000000000000000000000000000000", abandon,
                "c55257c360c07c72029aebc1b53c05ed0362ada38ead3e3e9efa3708e53495531f09a6987599d18264c1e1c92f2cf141630c7a3c4ab7c81b2f001698e7463b04"),
            Triple("7f7f7f7f7f7f7f7f7f7f7f7f7f7f7f7f", "legal winner thank year wave sausage worth useful legal winner thank yellow",
                "2e8905819b8723fe2c1d161860e5ee1830318dbf49a83bd451cfb8440c28bd6fa457fe1296106559a3c80937a1c1069be3a3a5bd381ee6260e8d9739fce1f607"),
            Triple("0000000000000000000000000000000000000000000000000000000000000000", "abandon ".repeat(23) + "art",
                "bda85446c68413707090a52022edd26a1c9462295029f2e60cd7c4f2bbd3097170af7a4d73245cafa9c3cca8d561a7c3de6f5d4a10be8ed2a5e608d68f92fcc8"),
        )
        // Each case is checked three ways: entropy to words, words back to the same entropy, and
        // words with passphrase TREZOR to a 64-byte seed compared in hex.
        for ((entropy, mnemonic, seed) in cases) {
            assertEquals(mnemonic, Bip39.entropyToMnemonic(hex(entropy)))
            assertArrayEquals(hex(entropy), Bip39.mnemonicToEntropy(mnemonic))
            assertEquals(seed, Bip39.mnemonicToSeed(mnemonic, "TREZOR").hex())
        }
        // a wrong last word breaks the checksum; the fingerprint of an invalid mnemonic is null
        assertThrows(IllegalArgumentException::class.java) { Bip39.mnemonicToEntropy(abandon.replace("about", "abandon")) }
        // A changed last word makes mnemonicToEntropy throw. A one-word phrase is invalid, and
        // mnemonicFingerprint returns null for it.
        assertNull(Bip39.mnemonicFingerprint("abandon"))
        // Only the word count of the generated phrase is checked.
        assertEquals(24, Bip39.generateMnemonic(24).split(" ").size)
    }

    @Test
    fun bip32AndSlip10Vector1() {
        val seed = hex("000102030405060708090a0b0c0d0e0f")
        // BIP-32 test vector 1: m/0H/1 walks one hardened and one public-key step
        val child = PrivateKeyDerivation.deriveChildKey(seed, intArrayOf(Int.MIN_VALUE, 1))
        assertEquals("3c6a1f18dd4e66ee0805801e2c4f81cbd5637bee690821d8d0fdd3d70451aa6d", child.privateKey.hex())
        assertEquals("2a7857631386ba23dacac34180dd1983734e444fdbf774041578e9b6adb37c19", child.chainCode.hex())
        // SLIP-0010 ed25519 test vector 1, m/0H
        val ed = HdDerivation.derive("m/0'", seed)
        assertEquals("68e24c6983b31726134d1823af9dbde21f6c4744291c77488a349eaa46ed07c5", ed.privateKey.hex())
        assertEquals("8b59aa11380b624e81507a27fedda59fea6d0b779a778918a2fd3590e16e9c69", ed.chainCode.hex())
        // KeyPair computes the ed25519 public key from the derived 32-byte private key.
        assertEquals("8c8da361d064f099c1b549e7729c7a2adbe4ca2354e8f0a7cf0432c7af0598da", KeyPair(ed.privateKey).publicKey.hex())
        // A path step without the hardened mark is refused with CryptoException.
        assertThrows(crypto.CryptoException::class.java) { HdDerivation.derive("m/0", seed) }
    }

    @Test
    fun tweakedEd25519SignatureVerifies() {
        val seed = hex("9d61b19deffd5a60ba844af492ec2cc44449c5697b326919703bac031cae7f60")
        val message = "ton-connect".toByteArray()
        for (tweak in listOf("0", "1234567890abcdef")) {
            // expandKey returns a scalar, a prefix and a public key for each tweak string, so the
            // loop covers a zero tweak and a non-zero one.
            val (scalar, prefix, publicKey) = Ed25519Signer2.expandKey(tweak, seed)
            // With tweak 0, the public key must equal the one KeyPair derives from the untweaked
            // seed.
            if (tweak == "0") assertArrayEquals(KeyPair(seed).publicKey, publicKey)
            val signature = Ed25519Signer2.sign(scalar, prefix, publicKey, message)
            // Ed25519Signer initialised with false verifies, so a passing check shows that sign
            // agrees with the public key expandKey returned.
            val verifier = Ed25519Signer().apply { init(false, Ed25519PublicKeyParameters(publicKey, 0)); update(message, 0, message.size) }
            // The tweak string is the failure message, naming the case that failed.
            assertTrue(tweak, verifier.verifySignature(signature))
        }
    }

    @Test
    fun oneMnemonicGivesEveryChainsAddress() {
        // Derives with an empty passphrase. ethereum and bnb are expected to share one address,
        // and bitcoin has four entries, one per address format.
        val data = CoroutineLock.deriveFromMnemonic(abandon, "")
        assertEquals(mapOf(
            "ton" to "UQAzWZa6nM5mJev91wGc7VCSfBoIsYRqKJpV78N8Add9-RKY",
            "solana" to "HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk",
            "ethereum" to "0x9858EfFD232B4033E47d90003D41EC34EcaEda94",
            "bnb" to "0x9858EfFD232B4033E47d90003D41EC34EcaEda94",
            "tron" to "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH",
            "bitcoin_legacy" to "1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA",
            "bitcoin_nestedSegwit" to "37VucYSaXLCAsxYyAPfbSi9eh4iEcbShgf",
            "bitcoin_nativeSegwit" to "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu",
            "bitcoin_taproot" to "bc1p5cyxnuxmeuwuvkwfem96lqzszd02n6xdcjrs20cac6yqjjwudpxqkedrcr",
        ), data.addresses)
        // Every chain that has an address must also have a public key under the same map key.
        assertEquals(data.addresses.keys, data.publicKeys.keys)
        // After clear, every byte of primaryPrivateKey must read zero.
        data.clear()
        assertTrue(data.primaryPrivateKey.all { it == 0.toByte() })
    }
}
