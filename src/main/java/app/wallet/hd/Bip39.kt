/*
 * Converts between random entropy, BIP-39 mnemonic word strings and PBKDF2 seeds. Entropy gets a
 * SHA-256 checksum appended as bits and is cut into 11-bit word indexes. mnemonicToEntropy
 * reverses this and rechecks the checksum. mnemonicToSeed stretches the normalized words with
 * PBKDF2-HMAC-SHA512, and mnemonicFingerprint hashes the recovered entropy. Temporary buffers
 * holding secrets are zeroed in finally blocks.
 */
package app.wallet.hd

import app.briveno.wallet.core.security.SecureMemory
import com.google.crypto.tink.shaded.protobuf.o0
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.Normalizer
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * BIP-39 mnemonic ↔ entropy ↔ seed.
 */
object Bip39 {

    fun generateMnemonic(wordCount: Int): String {
        // Any count other than 12, 15, 18 or 21 falls to 32 bytes, which yields 24 words.
        val size = when (wordCount) {
            12 -> 16
            15 -> 20
            18 -> 24
            21 -> 28
            else -> 32
        }
        val entropy = ByteArray(size)
        try {
            SecureRandom().nextBytes(entropy)
            return entropyToMnemonic(entropy)
        } finally {
            // Runs whether or not conversion throws, so the random entropy buffer is always wiped.
            SecureMemory.zeroize(entropy)
        }
    }

    fun entropyToMnemonic(entropy: ByteArray): String {
        val eLen = entropy.size * 8
        // One checksum bit per 32 entropy bits: 16 bytes gives 128 + 4 = 132 bits, which is 12
        // words.
        val csLen = eLen / 32
        val totalBits = eLen + csLen
        val wordCount = totalBits / 11
        val validSizes = intArrayOf(16, 20, 24, 28, 32)
        if (entropy.size !in validSizes) {
            throw IllegalArgumentException("Entropy must be 16/20/24/28/32 bytes")
        }

        val hash = MessageDigest.getInstance("SHA-256").digest(entropy)

        val bits = BooleanArray(totalBits)
        for (i in entropy.indices)
            for (bit in 7 downTo 0)
                // Bits are stored most significant first, so bit 7 of each byte lands at its
                // lowest position.
                bits[i * 8 + (7 - bit)] = (entropy[i].toInt() ushr bit) and 1 == 1
        for (i in 0 until csLen)
            // The leading csLen bits of the hash, read most significant first, follow the entropy.
            bits[eLen + i] = (hash[i / 8].toInt() ushr (7 - i % 8)) and 1 == 1

        val wordList = WordList.words()
        return (0 until wordCount).map { w ->
            var idx = 0
            for (bit in 0 until 11)
                // Each word index is read most significant first from its 11-bit slice, giving
                // 0..2047.
                if (bits[w * 11 + bit]) idx = idx or (1 shl (10 - bit))
            wordList[idx]
        }.joinToString(" ")
    }

    fun mnemonicToEntropy(mnemonic: String): ByteArray {
        // Trimming and splitting on whitespace runs lets extra spaces between words through.
        val words = mnemonic.trim().split("\\s+".toRegex())
        val validN = intArrayOf(12, 15, 18, 21, 24)
        if (words.size !in validN) throw IllegalArgumentException("Invalid word count: ${words.size}")

        val wordList = WordList.words()
        val indices = IntArray(words.size) { i ->
            wordList.indexOf(words[i]).also { idx ->
                require(idx >= 0) { "Unknown BIP-39 word: \"${words[i]}\"" }
            }
        }

        val totalBits = words.size * 11
        // Inverts totalBits = eLen + eLen/32: 12 words gives 132*32/33 = 128 entropy bits and 4
        // checksum bits.
        val eLen = (totalBits * 32) / 33
        val csLen = totalBits - eLen
        val entropyBytes = eLen / 8

        val bits = BooleanArray(totalBits)
        for (wi in indices.indices)
            for (bit in 10 downTo 0)
                bits[wi * 11 + (10 - bit)] = (indices[wi] ushr bit) and 1 == 1

        val entropy = ByteArray(entropyBytes) { b ->
            var byte = 0
            for (bit in 0 until 8)
                if (bits[b * 8 + bit]) byte = byte or (1 shl (7 - bit))
            byte.toByte()
        }

        val hash = MessageDigest.getInstance("SHA-256").digest(entropy)
        for (i in 0 until csLen) {
            val hashBit = (hash[i / 8].toInt() ushr (7 - i % 8)) and 1 == 1
            // A mismatch rejects mnemonics made of valid words in a wrong order or combination.
            if (hashBit != bits[eLen + i]) {
                throw IllegalArgumentException("Mnemonic checksum does not match")
            }
        }
        return entropy
    }

    @JvmStatic
    fun mnemonicToSeed(mnemonic: String, passphrase: String): ByteArray {
        val normalizedMnemonic = Normalizer.normalize(mnemonic, Normalizer.Form.NFKD)
        // The salt is the literal "mnemonic" plus the passphrase, and NFKD makes differently
        // composed Unicode input give the same seed.
        val normalizedPassphrase = Normalizer.normalize("mnemonic$passphrase", Normalizer.Form.NFKD)
        val chars = normalizedMnemonic.toCharArray()
        val saltBytes = normalizedPassphrase.toByteArray(Charsets.UTF_8)
        // 2048 iterations with a 512-bit key length produce a 64-byte seed.
        val spec = PBEKeySpec(chars, saltBytes, 2048, 512)
        return try {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512")
                .generateSecret(spec).encoded
        } finally {
            spec.clearPassword()
            SecureMemory.zeroizeChars(chars)
            SecureMemory.zeroize(saltBytes)
        }
    }

    fun mnemonicFingerprint(mnemonic: String): String? {
        var entropy: ByteArray? = null
        return try {
            entropy = mnemonicToEntropy(mnemonic)
            val hash = MessageDigest.getInstance("SHA-256").digest(entropy)
            try {
                o0.g0(hash)
            } finally {
                SecureMemory.zeroize(hash)
            }
        } catch (e: Exception) {
            null
        } finally {
            entropy?.let { SecureMemory.zeroize(it) }
        }
    }
}
