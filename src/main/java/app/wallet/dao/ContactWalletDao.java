/*
 * Contact access for the contacts table. The constructor binds one insert adapter, one modify
 * adapter and one statement to the database. Reads build a fresh query and hand it to a
 * ContactQueryCallable. Writes wrap the entity or id in a task that RoomCoroutines.execute runs
 * with a Continuation. getAll is a one-shot read. observeAll wraps a RoomFlowQuery that names
 * "contacts" as the table it watches. Both list contacts oldest first by created_at.
 */
package app.wallet.dao;

import android.os.CancellationSignal;

import app.briveno.wallet.core.models.ContactEntity;
import app.briveno.wallet.core.storage.AppDatabase_Impl;
import app.briveno.wallet.core.storage.ContactDao;
import app.wallet.query.ContactQueryCallable;
import app.wallet.query.ContactWalletInsertAdapter;
import app.wallet.query.ContactWalletModifyAdapter;
import app.wallet.query.ContactWalletStatement;
import app.wallet.query.EntityWriteTask;
import app.wallet.query.StatementRunTask;
import flow.WalletFlow;
import kotlin.coroutines.Continuation;
import room.RoomCoroutines;
import room.RoomFlowQuery;
import room.RoomStatement;

/** The contact DAO, in the shape that Room generates: the database and the adapters and statement bound to it. */
public final class ContactWalletDao implements ContactDao {
    public final AppDatabase_Impl database;
    public final Object insertAdapter;
    public final Object modifyAdapter;
    public final Object statement;

    public ContactWalletDao(AppDatabase_Impl database) {
        this.database = database;
        insertAdapter = new ContactWalletInsertAdapter(database, 0);
        modifyAdapter = new ContactWalletModifyAdapter(database, 0);
        statement = new ContactWalletStatement(database, 0);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // A new query is acquired on each call, so calls share no query object. A fresh
        // CancellationSignal is also passed each time.
        RoomStatement query = RoomStatement.acquire(0, "SELECT * FROM contacts ORDER BY created_at ASC");
        return RoomCoroutines.query(database, new CancellationSignal(), new ContactQueryCallable(this, query, 0), continuation);
    }

    @Override
    public WalletFlow observeAll() {
        RoomStatement query = RoomStatement.acquire(0, "SELECT * FROM contacts ORDER BY created_at ASC");
        // The same callable class serves both reads. Its last argument, 0 in getAll and 1 here, is
        // the only difference. The array lists the tables whose changes the flow query follows.
        return new WalletFlow(new RoomFlowQuery(database, new String[]{"contacts"}, new ContactQueryCallable(this, query, 1), null));
    }

    @Override
    public Object insert(ContactEntity contact, Continuation continuation) {
        // insert and update share EntityWriteTask and differ only in its last argument, 0 here and
        // 1 in update.
        return RoomCoroutines.execute(database, new EntityWriteTask(this, contact, 0), continuation);
    }

    @Override
    public Object update(ContactEntity contact, Continuation continuation) {
        return RoomCoroutines.execute(database, new EntityWriteTask(this, contact, 1), continuation);
    }

    @Override
    public Object deleteById(String id, Continuation continuation) {
        // The task is given this DAO, through which it reaches the bound adapters and statement.
        return RoomCoroutines.execute(database, new StatementRunTask(id, 0, this), continuation);
    }
}
