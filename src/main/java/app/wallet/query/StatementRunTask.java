package app.wallet.query;

import app.briveno.wallet.core.storage.AppDatabase;
import app.briveno.wallet.core.storage.AppDatabase_Impl;
import app.wallet.dao.ContactWalletDao;
import kotlin.Unit;
import wallet.keyset.WalletKeysetStore;

import java.util.concurrent.Callable;

/**
 * owner is a ContactWalletDao for kind 0 and a WalletKeysetStore for any other kind. A mismatch
 * throws ClassCastException at the cast.
 */
public final class StatementRunTask implements Callable {
    public final int kind;
    public final Object owner;
    public final String key;
    public StatementRunTask(String key, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }
    // Binds the key as the first argument of the owner's shared statement and runs it in a transaction
    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                final ContactWalletDao o = (ContactWalletDao) owner;
                final A2.j_2 _stmt = ((ContactWalletStatement) o.statement).a();
                final AppDatabase __db = (AppDatabase_Impl) o.database;
                // Only index 1 is bound, so the statement needs exactly one placeholder, as kinds
                // 0, 2 and 4 of ContactWalletStatement have.
                _stmt.i(1, key);
                // The statement is taken and bound before the transaction begins, and its finally
                // runs after it ends.
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.b();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    ((ContactWalletStatement) o.statement).j(_stmt);
                }
            }
            default: {
                final WalletKeysetStore o = (WalletKeysetStore) owner;
                // This branch takes its statement from the masterKeyConfig field, not from a
                // statement field.
                final A2.j_2 _stmt = ((ContactWalletStatement) o.masterKeyConfig).a();
                final AppDatabase __db = (AppDatabase_Impl) o.context;
                _stmt.i(1, key);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.b();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    ((ContactWalletStatement) o.masterKeyConfig).j(_stmt);
                }
            }
        }
    }
}
