/*
 * Copies a 32-byte Ed25519 seed and derives its public key with BouncyCastle; any other length
 * fails require.
 */
package app.wallet.hd

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters

class KeyPair(seed: ByteArray) {

    val privateKey: ByteArray
    val publicKey: ByteArray

    init {
        require(seed.size == 32) { "Invalid private key length: expected 32 bytes, got ${seed.size}" }
        this.privateKey = seed.copyOf()
        this.publicKey = Ed25519PrivateKeyParameters(seed, 0).generatePublicKey().encoded
    }
}
