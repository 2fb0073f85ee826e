/*
 * Checks NaClBox's crypto_box against a published NaCl test vector and a round trip between fresh
 * key pairs. boxOpen takes the nonce followed by the ciphertext, the sender's public key and the
 * receiver's secret key, and returns null when authentication fails. Output from box goes straight
 * into boxOpen, so box produces that same nonce-first layout.
 */
package app.briveno.wallet.core.tonconnect

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NaClBoxTest {
    /**
     * Reads two hex characters per byte, so the input must be of even length with no separators.
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** NaCl's crypto_box vector (alice to bob): bob opens it; a flipped byte does not open. */
    @Test
    fun opensThePublishedNaClVectorAndRejectsTampering() {
        val alicePk = hex("8520f0098930a754748b7ddcb43ef75a0dbf3a0d26381af4eba4a98eaa9b4e6a")
        val bobSk = hex("5dab087e624a8a4b79e17f8b83800ee66f3bb1292618b6fd1c2f8b27ff88e0eb")
        val nonce = hex("69696ee955b62b73cd62bda875fc73d68219e0036b7a0b37")
        val message = hex(
            "be075fc53c81f2d5cf141316ebeb0c7b5228c52a4c62cbd44b66849b64244ffc" +
                "e5ecbaaf33bd751a1ac728d45e6c61296cdc3c01233561f41db66cce314adb31" +
                "0e3be8250c46f06dceea3a7fa1348057e2f6556ad6b1318a024a838f21af1fde" +
                "048977eb48f59ffd4924ca1c60902e52f0a089bc76897040e082f93776384864" +
                "5e0705"
        )
        val boxed = hex(
            "f3ffc7703f9400e52a7dfb4b3d3305d98e993b9f48681273c29650ba32fc76ce" +
                "48332ea7164d96a4476fb8c531a1186ac0dfc17c98dce87b4da7f011ec48c972" +
                "71d2c20f9b928fe2270d6fb863d51738b48eeee314a7cc8ab932164548e526ae" +
                "90224368517acfeabd6bb3732bc0e9da99832b61ca01b6de56244a9e88d5f9b3" +
                "7973f622a43d14a6599b1f654cb45a74e355a5"
        )
        // The 24-byte nonce goes first, which is the layout boxOpen expects.
        assertArrayEquals(message, NaClBox.boxOpen(nonce + boxed, alicePk, bobSk))
        val tampered = nonce + boxed
        // Index 60 lies past the 24-byte nonce, inside the boxed bytes. Flipping its low bit must
        // make boxOpen return null rather than altered plaintext.
        tampered[60] = (tampered[60].toInt() xor 1).toByte()
        assertNull(NaClBox.boxOpen(tampered, alicePk, bobSk))
    }

    @Test
    fun boxOpensForTheOtherPartyOnly() {
        val wallet = NaClBox.generateKeyPair()
        val dApp = NaClBox.generateKeyPair()
        // Sealed from the wallet to the dApp with the dApp's public key and the wallet's secret
        // key.
        val boxed = NaClBox.box("{\"event\":\"connect\"}".toByteArray(), dApp.publicKey, wallet.secretKey)
        assertArrayEquals("{\"event\":\"connect\"}".toByteArray(), NaClBox.boxOpen(boxed, wallet.publicKey, dApp.secretKey))
        // The secret key of a third key pair cannot open it.
        assertNull(NaClBox.boxOpen(boxed, wallet.publicKey, NaClBox.generateKeyPair().secretKey))
    }
}
