package app.wallet.query;

import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.storage.AppDatabase;
import app.briveno.wallet.core.storage.AppDatabase_Impl;
import wallet.keyset.WalletKeysetStore;

import java.util.concurrent.Callable;

// Writes one wallet inside a transaction; variant selects the adapter used.
public final class WalletEntityDaoCallable implements Callable {
    public final int variant;
    public final WalletKeysetStore walletDao;
    public final WalletEntity wallet;

    public WalletEntityDaoCallable(WalletKeysetStore walletDao, WalletEntity walletEntity, int i) {
        this.variant = i;
        this.walletDao = walletDao;
        this.wallet = walletEntity;
    }

    @Override
    public final Object call() {
        // Variant 0 writes through the prefsName (delete) adapter, variant 1 through the keysetName
        // insert adapter, and any other value through the keyStoreName (update) adapter.
        switch (this.variant) {
            case 0: {
                // walletDao.context must be an AppDatabase_Impl, or the cast throws before the
                // transaction begins.
                AppDatabase appDatabase = (AppDatabase_Impl) this.walletDao.context;
                appDatabase.beginTransaction();
                try {
                    ((ContactWalletModifyAdapter) this.walletDao.prefsName).m(this.wallet);
                    // setTransactionSuccessful is reached only when the write returns normally. An
                    // exception skips it, but endTransaction in the finally still runs.
                    appDatabase.setTransactionSuccessful();
                    return l4.q_2.a;
                } finally {
                    appDatabase.endTransaction();
                }
            }
            case 1: {
                AppDatabase appDatabase2 = (AppDatabase_Impl) this.walletDao.context;
                appDatabase2.beginTransaction();
                try {
                    ContactWalletInsertAdapter insertAdapter = (ContactWalletInsertAdapter) this.walletDao.keysetName;
                    WalletEntity wallet = this.wallet;
                    A2.j_2 stmt = insertAdapter.a();
                    try {
                        insertAdapter.l(stmt, wallet);
                        stmt.a();
                    } finally {
                        // The statement is handed back through j even if binding or running it
                        // throws, and this happens before endTransaction.
                        insertAdapter.j(stmt);
                    }
                    appDatabase2.setTransactionSuccessful();
                    return l4.q_2.a;
                } finally {
                    appDatabase2.endTransaction();
                }
            }
            // Every variant other than 0 and 1 lands here, negative values included.
            default: {
                AppDatabase appDatabase3 = (AppDatabase_Impl) this.walletDao.context;
                appDatabase3.beginTransaction();
                try {
                    ((ContactWalletModifyAdapter) this.walletDao.keyStoreName).m(this.wallet);
                    appDatabase3.setTransactionSuccessful();
                    return l4.q_2.a;
                } finally {
                    appDatabase3.endTransaction();
                }
            }
        }
    }
}
