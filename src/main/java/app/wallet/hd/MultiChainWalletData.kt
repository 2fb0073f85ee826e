package app.wallet.hd

import app.briveno.wallet.core.security.SecureMemory

data class MultiChainWalletData(
    var mnemonic: String,
    var passphrase: String,
    var addresses: Map<String, String>,
    var publicKeys: Map<String, ByteArray>,
    val primaryPrivateKey: ByteArray,
) {
    /**
     * Only the private key bytes are zeroed. The strings and maps are just replaced, and the
     * public key arrays are left unzeroed.
     */
    fun clear() {
        SecureMemory.zeroize(primaryPrivateKey)
        mnemonic = ""
        passphrase = ""
        publicKeys = emptyMap()
        addresses = emptyMap()
    }
}
