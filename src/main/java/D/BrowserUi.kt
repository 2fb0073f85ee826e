package D

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.wallet.hd.WordList
import com.google.crypto.tink.shaded.protobuf.o0
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter
import ton.wallet.TonTransactions

/** Helpers of the wallet service: TON native mnemonics and addresses, settings edits, ordering. */
object BrowserUi {
    /** The user-friendly (non-bounceable) address of the wallet v4R2 contract of [publicKey] in workchain 0. */
    fun buildTonAddress(publicKey: ByteArray): String =
        TonTransactions.toFriendlyAddress("0:" + o0.g0(TonTransactions.buildStateInit(publicKey).hash()))

    /** 24 random words of the BIP-39 English list that form a TON native mnemonic without password. */
    fun generateMnemonic(): String {
        val words = WordList.words()
        val random = SecureRandom()
        while (true) {
            val mnemonic = List(24) { words[random.nextInt(words.size)] }.joinToString(" ")
            if (isValidMnemonic(mnemonic)) return mnemonic
        }
    }

    /**
     * A TON native mnemonic: known words whose entropy gives a first byte 0 under PBKDF2 with the
     * salt "TON seed version" and 100000 / 256 iterations.
     */
    fun isValidMnemonic(mnemonic: String): Boolean {
        val words = mnemonic.trim().split(Regex("\\s+"))
        if (words.any { it !in WordList.words() }) return false
        val entropy = hmacSha512(words.joinToString(" "))
        return pbkdf2Sha512(entropy, "TON seed version".toByteArray(Charsets.UTF_8), iterations = 100000 / 256)[0] == 0.toByte()
    }

    /** HMAC-SHA512 keyed with the mnemonic over an empty password: the entropy of a TON mnemonic. */
    fun hmacSha512(mnemonic: String): ByteArray = Mac.getInstance("HmacSHA512").run {
        init(SecretKeySpec(mnemonic.toByteArray(Charsets.UTF_8), "HmacSHA512"))
        doFinal(ByteArray(0))
    }

    /** 64 bytes of PBKDF2-HMAC-SHA512 over the raw [password] bytes. */
    fun pbkdf2Sha512(password: ByteArray, salt: ByteArray, iterations: Int): ByteArray {
        val generator = PKCS5S2ParametersGenerator(SHA512Digest())
        generator.init(password, salt, iterations)
        return (generator.generateDerivedParameters(512) as KeyParameter).key
    }

    /** Runs a settings edit (a suspend lambda over the preferences, as e2.b_2) on [store]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runInScope(store: DataStore<Preferences>, transform: Function2<*, *, *>): Preferences =
        store.edit { (transform as suspend (e2.b_2) -> Unit)(e2.b_2(it)) }

    /** Compares two values of which either may be null; null sorts first. */
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)

    /**
     * Clears the search: each of the six states goes back to its empty value (text to "", a flag to
     * false, a list to empty, anything else to null).
     */
    @JvmStatic
    fun resetSearchState(vararg states: androidx.compose.runtime.MutableState<Any?>) {
        for (state in states) {
            state.value = when (state.value) {
                is String -> ""
                is Boolean -> false
                is List<*> -> emptyList<Any?>()
                else -> null
            }
        }
    }
}
