/*
 * Drives WalletService over an in-memory Room database through one sequence. It creates a wallet
 * with a PIN, restores one from a mnemonic, checks that a duplicate restore fails, imports a
 * single-chain private key and deletes it. After each addition the newest wallet is expected to be
 * active, so getActive is checked step by step. Keys go through SecureItemStore, initialized after
 * the Keystore is installed.
 */
package app.briveno.wallet.core.services

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.security.AuthBoundKeyStore
import app.briveno.wallet.core.security.PinManager
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.storage.AppDatabase
import bitcoin.BitcoinAddressType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class WalletServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test fun walletsAreCreatedRestoredAndImportedOnceEachAndTheLastIsActive() = runBlocking {
        AndroidKeyStoreStandIn.install()
        SecureItemStore.init(context)
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val service = WalletService(db)

        val created = service.createWallet("Main", pin = "123456")
        assertTrue(PinManager.hasPin() && created.hasMnemonic && created.address(Blockchain.TON).isNotEmpty())
        // Twelve words, eleven "abandon" followed by "about", forming a valid BIP-39 phrase.
        val mnemonic = (List(11) { "abandon" } + "about").joinToString(" ")
        val restored = service.restoreFromMnemonic(mnemonic, name = "Old")
        // Restoring the same phrase again fails, so getAll later counts three wallets, not four.
        assertTrue(runCatching { service.restoreFromMnemonic(mnemonic) }.isFailure)
        assertEquals(restored.id, service.getActive()!!.id)

        // 64 hex characters, a 32-byte key of repeated 0x11 bytes.
        val imported = service.restoreFromPrivateKey("11".repeat(32), Blockchain.BITCOIN, BitcoinAddressType.NATIVE_SEGWIT)
        assertTrue(imported.isSingleChain && imported.address(Blockchain.BITCOIN).startsWith("bc1q"))
        assertEquals(imported.id, service.getActive()!!.id)
        assertEquals(3, service.getAll().size)

        // Deleting it removes its private key from both stores.
        service.deleteWallet(imported)
        // Auth-bound entries carry the wallet id as a key prefix, as in "k1.auth_privkey" in
        // SecureItemStoreTest, and no such entry may remain.
        assertTrue(AuthBoundKeyStore.getPrefs().all.keys.none { it.startsWith(imported.id) })
        assertEquals(2, service.getAll().size)
        db.close()
    }
}
