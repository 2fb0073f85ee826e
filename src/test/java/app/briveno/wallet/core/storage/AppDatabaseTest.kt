/*
 * Checks AppDatabase, a Room database reached through the singleton getInstance and kept on disk.
 * It checks that data survives a reopen, that each wallet and contact DAO statement acts as named,
 * and that a hand-written version-1 file migrates to version 6. setUp and tearDown clear
 * AppDatabase.instance so each test opens its own connection. A test that closes the database
 * itself also sets instance to null before calling getInstance again.
 */
package app.briveno.wallet.core.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.WalletEntity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Cleared before each test so getInstance builds a new database instead of reusing one set
        // by another test.
        AppDatabase.instance = null
    }

    @After
    fun tearDown() {
        // Closing before clearing releases the connection; clearing alone would leave it open.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Equal arguments give equal entities, and the reads are compared against freshly built
     * values, which depends on WalletEntity comparing by value.
     */
    private fun wallet(id: String, createdAt: Long) =
        WalletEntity(id = id, name = "Wallet $id", addressesJSON = "{\"ton\":\"EQ$id\"}", createdAt = createdAt, seedFingerprint = "fp$id")

    @Test
    fun walletAndContactSurviveClosingAndReopening() = runBlocking {
        val db = AppDatabase.getInstance(context)
        db.walletDao().insert(wallet("a", 1))
        db.contactDao().insert(ContactEntity("c1", "Alice", "[]", 5))
        // Closing and clearing instance makes the next getInstance open the file again, so the
        // reads below come from disk.
        db.close()
        AppDatabase.instance = null

        val reopened = AppDatabase.getInstance(context)
        assertEquals(listOf(wallet("a", 1)), reopened.walletDao().getAllWallets())
        // findByAddress finds the wallet from the TON address held in addressesJSON.
        assertEquals(wallet("a", 1), reopened.walletDao().findByAddress("EQa"))
        assertEquals(listOf(ContactEntity("c1", "Alice", "[]", 5)), reopened.contactDao().getAll())
    }

    @Test
    fun eachWalletStatementRunsItsOwnSql() = runBlocking {
        val dao = AppDatabase.getInstance(context).walletDao()
        dao.insert(wallet("a", 1))
        // b is inserted already active, so the first emission from observeActive is b.
        dao.insert(wallet("b", 2).apply { isActive = true })
        // Flows emit again when the table changes, through the invalidation tracker.
        val active = Channel<WalletEntity?>(Channel.UNLIMITED)
        val observer = launch { dao.observeActive().collect { active.send(it) } }
        assertEquals("b", active.receive()?.id)
        dao.deactivateAll()
        // deactivateAll must make the flow emit null. The 5-second timeout fails the test if no
        // new emission comes.
        assertNull(withTimeout(5_000) { active.receive() })
        observer.cancel()
        assertEquals(2, dao.count())
        assertNull(dao.getActive())
        dao.setActive("a")
        assertEquals("a", dao.getActive()?.id)
        // update replaces the row with the same id, so the count stays 2.
        dao.update(wallet("b", 2).apply { name = "Renamed" })
        assertEquals("Renamed", dao.getById("b")?.name)
        assertEquals(2, dao.count())
        // delete matches the row by the entity passed, here a freshly built copy of a.
        dao.delete(wallet("a", 1))
        assertEquals(listOf("b"), dao.getAllWallets().map { it.id })
        dao.deleteAll()
        assertEquals(0, dao.count())

        val contacts = AppDatabase.getInstance(context).contactDao()
        contacts.insert(ContactEntity("c1", "Alice", "[]", 5))
        // The update matches by id c1, so the name changes without adding a second row.
        contacts.update(ContactEntity("c1", "Bob", "[]", 5))
        // first takes the flow's current list and ends the collection.
        assertEquals("Bob", contacts.observeAll().first().single().name)
        contacts.deleteById("c1")
        assertTrue(contacts.getAll().isEmpty())
    }

    @Test
    fun versionOneDatabaseIsMigratedToSix() = runBlocking {
        // This is the same file name getInstance opens, so the hand-made database is the one Room
        // migrates.
        val file = context.getDatabasePath("saltix_wallet.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE wallets (id TEXT NOT NULL, name TEXT NOT NULL, addresses_json TEXT NOT NULL, public_keys_json TEXT NOT NULL, is_single_chain INTEGER NOT NULL, account_index INTEGER NOT NULL, seed_group_id TEXT, is_active INTEGER NOT NULL, created_at INTEGER NOT NULL, has_mnemonic INTEGER NOT NULL, parent_wallet_id TEXT, is_watch_only INTEGER NOT NULL, is_keystone INTEGER NOT NULL, keystone_xfp TEXT, keystone_path TEXT, seed_fingerprint TEXT NOT NULL, PRIMARY KEY(id))")
            old.execSQL("CREATE TABLE contacts (id TEXT NOT NULL, name TEXT NOT NULL, blockchain TEXT NOT NULL, address TEXT NOT NULL, created_at INTEGER NOT NULL, PRIMARY KEY(id))")
            old.execSQL("CREATE TABLE transactions (id TEXT NOT NULL PRIMARY KEY)")
            old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            old.execSQL("INSERT INTO room_master_table VALUES (42, 'v1')")
            old.execSQL("INSERT INTO wallets VALUES ('w1', 'Old', '{}', '{}', 0, 0, NULL, 1, 7, 1, NULL, 0, 0, NULL, NULL, 'fp')")
            old.execSQL("INSERT INTO contacts VALUES ('c1', 'Alice', 'ton', 'EQabc', 3)")
            // Room reads the SQLite user_version to choose which migrations to run, and here it
            // starts from 1.
            old.version = 1
        }

        val db = AppDatabase.getInstance(context)
        val migrated = db.walletDao().getById("w1")!!
        assertEquals("Old", migrated.name)
        // Fields added by the migrations read back as seedStandard "bip39" and both flags false.
        assertEquals("bip39", migrated.seedStandard)
        assertFalse(migrated.isTwinKey || migrated.isSoloXi)
        // A version-1 contact's blockchain and address become one element of a JSON array whose id
        // is the contact id plus "-0".
        assertEquals("[{\"id\":\"c1-0\",\"network\":\"ton\",\"address\":\"EQabc\"}]", db.contactDao().getAll().single().addressesJson)
        val sqlite = db.openHelper.writableDatabase
        assertEquals(6, sqlite.version)
        // The migration drops the transactions table, so no sqlite_master row with that name
        // remains.
        sqlite.query("SELECT name FROM sqlite_master WHERE name = 'transactions'").use { assertEquals(0, it.count) }
    }
}
