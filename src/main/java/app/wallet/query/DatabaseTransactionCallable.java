package app.wallet.query;

import app.briveno.wallet.core.storage.AppDatabase;
import app.briveno.wallet.core.storage.AppDatabase_Impl;
import wallet.keyset.WalletKeysetStore;

import java.util.concurrent.Callable;

// Runs a shared statement of the wallet DAO inside a transaction, or a plain Runnable for the default variant.
public final class DatabaseTransactionCallable implements Callable {
    public final int variant;
    public final Object target;

    public DatabaseTransactionCallable(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        // Variants 0 and 1 need a WalletKeysetStore as target, and every other variant needs a
        // Runnable. A mismatch fails with ClassCastException.
        switch (this.variant) {
            case 0: {
                WalletKeysetStore walletDao = (WalletKeysetStore) this.target;
                T3.d_2 statement = (ContactWalletStatement) walletDao.keysetManager;
                AppDatabase database = (AppDatabase_Impl) walletDao.context;
                // The statement is acquired outside the transaction and returned in the outer
                // finally, so it is released even if the transaction or the query throws.
                A2.j_2 query = statement.a();
                try {
                    database.beginTransaction();
                    try {
                        query.b();
                        // This is reached only if query.b returns normally. An exception jumps
                        // straight to endTransaction.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // This runs after endTransaction, so the statement is given back only once the transaction
                    // block has finished.
                    statement.j(query);
                }
                return l4.q_2.a;
            }
            case 1: {
                WalletKeysetStore walletDao2 = (WalletKeysetStore) this.target;
                T3.d_2 statement2 = (ContactWalletStatement) walletDao2.keyAccess;
                AppDatabase database2 = (AppDatabase_Impl) walletDao2.context;
                A2.j_2 query2 = statement2.a();
                try {
                    database2.beginTransaction();
                    try {
                        query2.b();
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    statement2.j(query2);
                }
                return l4.q_2.a;
            }
            default:
                ((Runnable) this.target).run();
                // Returns null here, while variants 0 and 1 return l4.q_2.a.
                return null;
        }
    }
}
