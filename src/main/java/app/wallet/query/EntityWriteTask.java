/*
 * Runs one contact write on the dao's database when called, wrapped in begin, mark-successful and
 * end transaction calls. The owner dao supplies the database and the adapter used for the write;
 * kind picks which adapter, and the entity is passed to it unchanged. Returns Unit on success; any
 * exception from the write leaves the transaction unmarked and propagates out of call.
 */
package app.wallet.query;

import app.briveno.wallet.core.models.ContactEntity;
import app.briveno.wallet.core.storage.AppDatabase;
import app.briveno.wallet.core.storage.AppDatabase_Impl;
import app.wallet.dao.ContactWalletDao;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class EntityWriteTask implements Callable {
    public final ContactWalletDao owner;
    public final int kind;
    public final ContactEntity entity;

    public EntityWriteTask(ContactWalletDao owner, ContactEntity entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    // kind 0 inserts the contact, any other kind updates it, both inside a transaction
    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                final ContactWalletDao o = owner;
                // The cast to AppDatabase_Impl throws ClassCastException if the dao holds another
                // database type.
                final AppDatabase __db = (AppDatabase_Impl) o.database;
                __db.beginTransaction();
                try {
                    final ContactWalletInsertAdapter adapter = (ContactWalletInsertAdapter) o.insertAdapter;
                    // The statement from a() is passed to j in the inner finally, so it goes back
                    // to the adapter even when l or _stmt.a() throws.
                    final A2.j_2 _stmt = adapter.a();
                    try {
                        adapter.l(_stmt, this.entity);
                        _stmt.a();
                    } finally {
                        adapter.j(_stmt);
                    }
                    // Reached only if the write did not throw. The __db.endTransaction() call in the
                    // finally runs on both paths.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
            default: {
                final ContactWalletDao o = owner;
                final AppDatabase __db = (AppDatabase_Impl) o.database;
                __db.beginTransaction();
                // Kind 1 and any other value take this path; m gets the whole contact, with no
                // statement handling in this class.
                try {
                    ((ContactWalletModifyAdapter) o.modifyAdapter).m(this.entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }
    }
}
