package app.wallet.hd

import A4.AppUtils
import D.BrowserUi
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureMemory
import app.codec.Base58Check
import bitcoin.BitcoinAddressType
import com.google.crypto.tink.shaded.protobuf.o0
import org.bouncycastle.jcajce.provider.digest.Keccak
import z.BitcoinAddressDeriver
import androidx.compose.ui.unit.dp

object CoroutineLock {
    /** Sets a flag state: the loading and error flags that a coroutine releases when it ends. */
    @JvmStatic
    fun setBoolean(state: androidx.compose.runtime.MutableState<*>, value: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (state as androidx.compose.runtime.MutableState<Any?>).value = value
    }

    @JvmStatic
    fun setLock(state: androidx.compose.runtime.MutableState<*>, value: Boolean) = setBoolean(state, value)

    /** The packed TextUnit of [value] sp (L2.e_2.G). */
    @JvmStatic
    fun sp(value: Int): Long = L2.e_2.G(value)

    /**
     * The BIP-39 seed of [mnemonic] and [passphrase], and from it every chain's address and public
     * key (hex), keyed as WalletEntity reads them: TON wallet v4R2 on m/44'/607'/0' and Solana on
     * m/44'/501'/0'/0' (SLIP-0010), Ethereum and BNB on m/44'/60'/0'/0/0, TRON on
     * m/44'/195'/0'/0/0, and each Bitcoin address type on m/purpose'/0'/0'/0/0. The TON private key
     * is the primary one; every other key is wiped.
     */
    fun deriveFromMnemonic(mnemonic: String, passphrase: String): MultiChainWalletData {
        val seed = Bip39.mnemonicToSeed(mnemonic, passphrase)
        val addresses = LinkedHashMap<String, String>()
        val publicKeys = LinkedHashMap<String, String>()
        fun put(key: String, address: String, publicKey: ByteArray) {
            addresses[key] = address
            publicKeys[key] = o0.g0(publicKey)
        }
        try {
            val ton = HdDerivation.derive("m/44'/607'/0'", seed)
            SecureMemory.zeroize(ton.chainCode)
            val tonPublicKey = KeyPair(ton.privateKey).publicKey
            put(Blockchain.TON.rawValue, BrowserUi.buildTonAddress(tonPublicKey), tonPublicKey)

            val solana = HdDerivation.derive("m/44'/501'/0'/0'", seed)
            val solanaPublicKey = KeyPair(solana.privateKey).publicKey
            SecureMemory.zeroize(solana.privateKey)
            SecureMemory.zeroize(solana.chainCode)
            put(Blockchain.SOLANA.rawValue, Base58Check.encode(solanaPublicKey), solanaPublicKey)

            val evmHash = keccakAddressHash(seed, PrivateKeyDerivation.ethereumPath)
            val evmAddress = "0x" + AppUtils.toChecksumAddress(o0.g0(evmHash.second))
            put(Blockchain.ETHEREUM.rawValue, evmAddress, evmHash.first)
            put(Blockchain.BNB.rawValue, evmAddress, evmHash.first)

            val tronHash = keccakAddressHash(seed, PrivateKeyDerivation.tronPath)
            put(Blockchain.TRON.rawValue, Base58Check.encodeChecked(byteArrayOf(0x41) + tronHash.second), tronHash.first)

            for (type in BitcoinAddressType.entries) {
                val path = intArrayOf(type.purpose or Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, 0, 0)
                val key = PrivateKeyDerivation.deriveChildKey(seed, path)
                val derived = BitcoinAddressDeriver.deriveFromPrivateKey(key.privateKey, type)
                SecureMemory.zeroize(key.privateKey)
                SecureMemory.zeroize(key.chainCode)
                put(WalletEntity.chainKey(Blockchain.BITCOIN, type.key), derived.address, derived.publicKey)
            }
            return MultiChainWalletData(mnemonic, passphrase, addresses, publicKeys, ton.privateKey)
        } finally {
            SecureMemory.zeroize(seed)
        }
    }

    /** The compressed public key on [path], and the last 20 bytes of Keccak-256 over its uncompressed X and Y. */
    private fun keccakAddressHash(seed: ByteArray, path: IntArray): Pair<ByteArray, ByteArray> {
        val key = PrivateKeyDerivation.deriveChildKey(seed, path)
        try {
            val xy = PrivateKeyDerivation.uncompressedPublicKey(key.privateKey).copyOfRange(1, 65)
            val hash = Keccak.Digest256().digest(xy)
            return PrivateKeyDerivation.compressedPublicKey(key.privateKey) to hash.copyOfRange(12, 32)
        } finally {
            SecureMemory.zeroize(key.privateKey)
            SecureMemory.zeroize(key.chainCode)
        }
    }

    /** A row of [options], [value] highlighted; a tap hands the option to [onSelect]. */
    @JvmStatic
    fun LockSelector(
        options: List<*>, value: String, onSelect: (Any?) -> Any?, modifier: androidx.compose.ui.Modifier,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = w0.callComposable(composer) {
        androidx.compose.foundation.layout.Row(modifier, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
            for (option in options) {
                androidx.compose.material3.FilterChip(option.toString() == value, { onSelect(option) }, { androidx.compose.material3.Text(option.toString()) })
            }
        }
    }

    /** A dialog about [wallet]: its name and address; OK runs [onConfirm], Cancel [onDismiss]. */
    @JvmStatic
    fun WalletDialog(
        viewModel: app.ui.actions.AppViewModel, wallet: WalletEntity, onConfirm: () -> Any?, onDismiss: () -> Any?,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = w0.callComposable(composer) {
        androidx.compose.material3.AlertDialog(
            { onDismiss() },
            { androidx.compose.material3.TextButton({ onConfirm() }) { androidx.compose.material3.Text("OK") } },
            dismissButton = {
                androidx.compose.material3.TextButton({ onDismiss() }) { androidx.compose.material3.Text(if (viewModel.isRussian()) "Отмена" else "Cancel") }
            },
            title = { androidx.compose.material3.Text(wallet.name) },
            text = { androidx.compose.material3.Text(wallet.primaryAddress) },
        )
    }
}
