package A4

import com.google.crypto.tink.shaded.protobuf.o0
import org.bouncycastle.jcajce.provider.digest.Keccak

/** EVM address helpers. */
object AppUtils {
    /**
     * EIP-55: the 40 hex digits of an address (no 0x) with each letter upper-cased where the
     * matching nibble of Keccak-256 over the lower-case digits is 8 or more.
     */
    fun toChecksumAddress(hex: String): String {
        val lower = hex.lowercase()
        val hash = o0.g0(Keccak.Digest256().digest(lower.toByteArray(Charsets.US_ASCII)))
        return lower.mapIndexed { i, c -> if (c in 'a'..'f' && hash[i] >= '8') c.uppercaseChar() else c }
            .joinToString("")
    }
}
