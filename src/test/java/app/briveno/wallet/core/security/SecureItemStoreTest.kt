/*
 * Tests SecureItemStore with Robolectric. Seed phrases and private keys are stored, then read back
 * only through authentication calls whose callbacks append to the shared results list. TON Connect
 * sessions are checked to be unreadable in their preferences file. Each test installs
 * AndroidKeyStoreStandIn and then calls SecureItemStore.init. Each authenticate call opens a
 * prompt, and UserAuthStandIn.answer must follow it to settle that prompt.
 */
package app.briveno.wallet.core.security

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.briveno.wallet.core.tonconnect.TonConnectSessionStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.AndroidKeyStoreStandIn
import standin.UserAuthStandIn

@RunWith(RobolectricTestRunner::class)
class SecureItemStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Collects every callback value in call order. The assertions index into it, so an extra or
     * missing callback shifts every later expectation.
     */
    private val results = mutableListOf<Any?>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The Keystore is installed before init, so init runs against the one this test uses.
        SecureItemStore.init(context)
    }

    /**
     * Each call builds a new FragmentActivity and takes it through its lifecycle, because every
     * authenticate call takes a host activity.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun seedPhraseComesBackOnlyAfterAuthentication() {
        val mnemonic = "abandon ability able about above absent absorb abstract absurd abuse access accident"
        // w1 is stored with false as the third argument and w2 with true. w2 is later read through
        // authenticate, not authenticateSeed.
        SecureItemStore.storeSeedPhrase(mnemonic, "w1", false)
        SecureItemStore.storeSeedPhrase("ton words", "w2", true)
        val activity = activity()

        SecureItemStore.authenticateSeed(activity, "w1", "View Seed Phrase", "Wallet") { results += it }
        // A refused prompt delivers null to the callback, which becomes the first entry in
        // results.
        UserAuthStandIn.answer(false)
        SecureItemStore.authenticateSeed(activity, "w1", "View Seed Phrase", "Wallet") { results += it }
        UserAuthStandIn.answer(true)
        SecureItemStore.authenticate(activity, "w2", "Confirm Transaction", "1 TON → X") { results += it }
        UserAuthStandIn.answer(true)

        // The expected order is null from the refusal, then the mnemonic from the accepted retry,
        // then w2's words.
        assertEquals(listOf(null, mnemonic, "ton words"), results)
    }

    @Test
    fun importedPrivateKeyComesBackFromTheAuthBoundCopyOrTheOther() {
        // The key is the 32 bytes 0 to 31, so the reversed copy stored for k2 differs from k1's.
        val key = ByteArray(32) { it.toByte() }
        // k1 gets a SecureItemStore copy and an auth-bound copy. k2 gets only an auth-bound copy
        // with different bytes, so results[1] shows which store answered.
        SecureItemStore.saveItem(KeyType.PRIVATE_KEY, key, "k1")
        AuthBoundKeyStore.encryptItem("k1.auth_privkey", key)
        AuthBoundKeyStore.encryptItem("k2.auth_privkey", key.reversedArray())
        val activity = activity()

        for (id in listOf("k1", "k2")) {
            SecureItemStore.authenticatePrivateKey(activity, id, "TON Connect", "Confirm") { results += it }
            UserAuthStandIn.answer(true)
        }
        assertArrayEquals(key, results[0] as ByteArray)
        assertArrayEquals(key.reversedArray(), results[1] as ByteArray)

        // Losing the Keystore key leaves the other copy.
        AndroidKeyStoreStandIn.install()
        // The expected bytes are still k1's original key, so the read succeeds after the Keystore
        // is installed again.
        SecureItemStore.authenticatePrivateKey(activity, "k1", "TON Connect", "Confirm") { results += it }
        UserAuthStandIn.answer(true)
        assertArrayEquals(key, results[2] as ByteArray)
    }

    @Test
    fun tonConnectSessionsAreKeptEncrypted() {
        val session = TonConnectSessionData("s1", "aa", "bb", "cc", "https://bridge", "https://dapp", "dApp", "", "w1", "EQ", "aa")
        TonConnectSessionStore(context).save(session)
        assertEquals(listOf(session), TonConnectSessionStore(context).loadAll())
        // Joins every stored value in the session preferences file as text, so a plain copy of any
        // field would show up in raw.
        val raw = context.getSharedPreferences("saltix_tonconnect_sessions", Context.MODE_PRIVATE).all.values.joinToString()
        assertFalse(raw.contains("https://dapp"))
    }
}
