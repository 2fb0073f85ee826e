/*
 * Builds the Room database over the wallets and contacts tables. createOpenHelper connects the
 * library's open-helper factory to a WalletDatabaseCallback through the nested OpenCallback, which
 * passes each lifecycle event on with the database wrapped. The invalidation tracker watches the
 * same two tables. clearAllTables empties both tables in one transaction. Each DAO getter builds
 * its store once, on first call, and hands the same instance back afterwards.
 */
package app.briveno.wallet.core.storage;

import A.PathDataBuffer;
import G0.WalletDatabaseCallback;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.wallet.dao.ContactWalletDao;
import wallet.keyset.WalletKeysetStore;

/** The implementation of AppDatabase, in the shape that Room generates; Room.databaseBuilder finds it by name. */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until walletDao is first called. It is volatile so that the unlocked first read in
     * walletDao sees an instance another thread has fully built.
     */
    private volatile WalletDao _walletDao;

    private volatile ContactDao _contactDao;

    @Override
    protected z2.a_2 createOpenHelper(final DatabaseConfiguration config) {
        final WalletDatabaseCallback _openCallback = new WalletDatabaseCallback(config, new PathDataBuffer(this));
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new OpenCallback(_openCallback)).build();
        final z2.a_2 _helper = new z2.a_2(config.sqliteOpenHelperFactory.create(_sqliteConfig));
        setInternalOpenHelper(_helper);
        return _helper;
    }

    @Override
    protected u2.o_2 createInvalidationTracker() {
        // The tables listed here are the same two that clearAllTables empties, so observers of
        // either table hear of changes.
        return new u2.o_2(this, "wallets", "contacts");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `wallets`");
            _db.execSQL("DELETE FROM `contacts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after the transaction ends, whether or not it succeeded, so the
            // write-ahead log is folded into the main file before VACUUM. The cursor is closed at
            // once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public WalletDao walletDao() {
        if (_walletDao != null) {
            return _walletDao;
        }
        // The second null test inside the lock keeps two racing threads from each building a
        // store.
        synchronized (this) {
            if (_walletDao == null) {
                _walletDao = new WalletKeysetStore(this);
            }
            return _walletDao;
        }
    }

    @Override
    public ContactDao contactDao() {
        if (_contactDao != null) {
            return _contactDao;
        }
        synchronized (this) {
            if (_contactDao == null) {
                _contactDao = new ContactWalletDao(this);
            }
            return _contactDao;
        }
    }

    /** Hands the open helper's callbacks to the open delegate, with the database the library passes in. */
    private static final class OpenCallback extends SupportSQLiteOpenHelper.Callback {
        private final WalletDatabaseCallback delegate;

        OpenCallback(WalletDatabaseCallback delegate) {
            // The version passed up comes from the delegate. The open helper compares it with the
            // file's stored version to choose onCreate, onUpgrade or onDowngrade.
            super(delegate.number);
            this.delegate = delegate;
        }

        @Override
        public void onConfigure(SupportSQLiteDatabase db) {
            delegate.onConfigure(new A2.c_2(db));
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            delegate.onCreate(new A2.c_2(db));
        }

        @Override
        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            delegate.onMigrate(new A2.c_2(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            // Downgrades take the same migrate path as upgrades; here oldVersion is larger than
            // newVersion.
            delegate.onMigrate(new A2.c_2(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            delegate.onOpen(new A2.c_2(db));
        }
    }
}
