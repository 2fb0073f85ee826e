package app.wallet.hd

import app.briveno.wallet.core.security.SecureMemory

data class MultiChainWalletData(
    var mnemonic: String,
    var passphrase: String,
    var addresses: Map<String, String>,
    var publicKeys: Map<String, String>,
    val primaryPrivateKey: ByteArray,
) {
    /**
     * Only the private key bytes are zeroed. The strings and maps (public keys as hex) are just
     * replaced.
     */
    fun clear() {
        SecureMemory.zeroize(primaryPrivateKey)
        mnemonic = ""
        passphrase = ""
        publicKeys = emptyMap()
        addresses = emptyMap()
    }
}
