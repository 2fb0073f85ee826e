package app.briveno.wallet.core.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** Plain Kotlin wallet object. addresses + publicKeys serialise
 *  to JSON maps keyed by chain. */
data class WalletEntity(
    val id: String,
    var name: String,

    var addressesJSON: String = "{}",
    var publicKeysJSON: String = "{}",

    var isSingleChain: Boolean = false,
    var accountIndex: Int = 0,
    var seedGroupID: String? = null,
    var isActive: Boolean = false,

    var createdAt: Long = System.currentTimeMillis(),
    var hasMnemonic: Boolean = true,
    var parentWalletID: String? = null,
    var isWatchOnly: Boolean = false,

    var isKeystone: Boolean = false,
    var keystoneXfp: String? = null,
    var keystonePath: String? = null,

    var seedFingerprint: String = "",

    var isTwinKey: Boolean = false,
    var twinKeyDataJSON: String? = null,

    var isSoloXi: Boolean = false,

    /** Seed standard, "bip39" by default. */
    var seedStandard: String = "bip39",
) {
    /**
     * Each read re-parses addressesJSON, so hold the result when reading it repeatedly.
     */
    val addresses: Map<String, String>
        get() = decodeJSON(addressesJSON)

    val publicKeys: Map<String, String>
        get() = decodeJSON(publicKeysJSON)

    fun address(chain: Blockchain, suffix: String? = null): String {
        // Only the no-suffix Bitcoin lookup tries the bare "bitcoin" key, before falling back to
        // "bitcoin_nativeSegwit"; an explicit suffix skips it.
        if (chain == Blockchain.BITCOIN && suffix == null) {
            return addresses["bitcoin"]
                ?: addresses["bitcoin_nativeSegwit"]
                ?: ""
        }
        val key = chainKey(chain, suffix)
        return addresses[key] ?: ""
    }

    /**
     * Unlike address(), there is no bare "bitcoin" fallback here.
     */
    fun publicKeyHex(chain: Blockchain, suffix: String? = null): String {
        val key = chainKey(chain, suffix)
        return publicKeys[key] ?: ""
    }

    val hasMultipleBtcAddresses: Boolean
        get() = addresses.containsKey("bitcoin_nativeSegwit") && addresses.containsKey("bitcoin_legacy")

    val primaryAddress: String
        get() = addresses["ton"] ?: addresses.values.firstOrNull() ?: ""

    /** The address that stands for the wallet where one address is asked for. */
    val address: String
        get() = primaryAddress

    /**
     * Whether the wallet is a private key imported alone (restoreFromPrivateKey stores its PRIVATE_KEY
     * item, Show Private Key reads it): no mnemonic, and neither watch-only nor a Keystone.
     */
    val hasPrivateKey: Boolean
        get() = !hasMnemonic && !isWatchOnly && !isKeystone

    val singleBlockchain: Blockchain?
        get() {
            if (!isSingleChain) return null
            // The first chain in enum declaration order with a non-empty address wins.
            return Blockchain.entries.firstOrNull { address(it).isNotEmpty() }
        }

    companion object {
        /**
         * For example, (BITCOIN, null) gives "bitcoin_nativeSegwit" and (BITCOIN, "legacy") gives
         * "bitcoin_legacy".
         */
        fun chainKey(chain: Blockchain, suffix: String? = null): String =
            if (chain == Blockchain.BITCOIN) "bitcoin_${suffix ?: "nativeSegwit"}"
            else chain.rawValue

        private val gson = Gson()
        private val mapType: Type = object : TypeToken<Map<String, String>>() {}.type

        /** Malformed or null JSON yields an empty map. */
        private fun decodeJSON(json: String): Map<String, String> =
            try {
                gson.fromJson<Map<String, String>>(json, mapType) ?: emptyMap()
            } catch (e: Exception) {
                emptyMap()
            }

        fun encodeJSON(dict: Map<String, String>): String = gson.toJson(dict)
    }
}
