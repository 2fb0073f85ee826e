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
                T3.d_2 statement = (ContactWalletStatement) walletDao.aead;
                AppDatabase database = (AppDatabase_Impl) walletDao.database;
                // The statement is acquired outside the transaction and returned in the outer
                // finally, so it is released even if b, the query or j throws.
                A2.j_2 query = statement.a();
                try {
                    database.b();
                    try {
                        query.b();
                        // This is reached only if query.b returns normally. An exception jumps
                        // straight to j.
                        database.m();
                    } finally {
                        database.j();
                    }
                } finally {
                    // This runs after j, so the statement is given back only once the transaction
                    // block has finished.
                    statement.j(query);
                }
                return l4.q_2.a;
            }
            case 1: {
                WalletKeysetStore walletDao2 = (WalletKeysetStore) this.target;
                T3.d_2 statement2 = (ContactWalletStatement) walletDao2.keysetManager;
                AppDatabase database2 = (AppDatabase_Impl) walletDao2.database;
                A2.j_2 query2 = statement2.a();
                try {
                    database2.b();
                    try {
                        query2.b();
                        database2.m();
                    } finally {
                        database2.j();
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
