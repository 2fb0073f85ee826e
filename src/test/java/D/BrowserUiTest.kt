/*
 * Checks BrowserUi's TON mnemonic helpers against a fixed 24-word phrase and against a freshly
 * generated one.
 */
package D

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BrowserUiTest {
    @Test
    fun tonNativeMnemonicAndKey() {
        // a mnemonic and key computed with Python's hmac and hashlib.pbkdf2_hmac
        val mnemonic = "access actual afraid alert amazing annual arch arrow atom avocado bag basket below biology " +
            "blossom boost brave brother burden cage canyon casino celery chase"
        assertTrue(BrowserUi.isValidMnemonic(mnemonic))
        // Changing only the last word must make the phrase invalid.
        assertFalse(BrowserUi.isValidMnemonic(mnemonic.replace("chase", "abandon")))
        // The key is PBKDF2 over the phrase's HMAC-SHA512 with the salt "TON default seed"; only
        // its first 32 bytes, as hex, are compared with the reference value.
        val key = BrowserUi.pbkdf2Sha512(BrowserUi.hmacSha512(mnemonic), "TON default seed".toByteArray(), iterations = 100000)
        assertEquals("7b1a161a96c5ab15ee356ef85d16f13b84323b7224109dce65a228b0d97c0dab",
            key.copyOfRange(0, 32).joinToString("") { "%02x".format(it) })
        // A generated phrase must split into 24 words and pass the same validity check.
        val generated = BrowserUi.generateMnemonic()
        assertEquals(24, generated.split(" ").size)
        assertTrue(BrowserUi.isValidMnemonic(generated))
    }
}
