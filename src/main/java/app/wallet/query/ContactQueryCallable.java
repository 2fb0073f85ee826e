/*
 * Runs a Room query that selects the contact columns and maps each cursor row into a
 * ContactEntity, returning the list in cursor order. The variant decides when the shared
 * RoomStatement is released. Case 0 releases it in the same finally that closes the cursor, so it
 * suits a single call. Other variants leave it to finalize, where only variant 1 releases it.
 */
package app.wallet.query;

import android.database.Cursor;

import app.briveno.wallet.core.models.ContactEntity;
import app.briveno.wallet.core.storage.AppDatabase_Impl;
import app.wallet.dao.ContactWalletDao;
import room.RoomStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads contacts for the given query; variant 0 releases the query after one run, variant 1 on finalization.
public final class ContactQueryCallable implements Callable {
    public final int variant;
    public final ContactWalletDao contactDao;
    public final RoomStatement roomQuery;

    public ContactQueryCallable(ContactWalletDao contactDao, RoomStatement roomSQLiteQuery, int i) {
        this.variant = i;
        this.contactDao = contactDao;
        this.roomQuery = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor query;
        switch (this.variant) {
            case 0: {
                ContactWalletDao contactDao = this.contactDao;
                RoomStatement roomQuery = this.roomQuery;
                // The DAO's database is cast to AppDatabase_Impl before the try, so a failure here
                // skips the finally below.
                query = p0.h_2.m((AppDatabase_Impl) contactDao.database, roomQuery);
                try {
                    // Columns are looked up by name, so the query must select id, name,
                    // addresses_json and created_at, in any order.
                    int columnIndexOrThrow = p0.g_2.e(query, "id");
                    int columnIndexOrThrow2 = p0.g_2.e(query, "name");
                    int columnIndexOrThrow3 = p0.g_2.e(query, "addresses_json");
                    int columnIndexOrThrow4 = p0.g_2.e(query, "created_at");
                    // Sized from the row count, so 12 rows fill the list without growth. No rows
                    // gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        String string2 = query.getString(columnIndexOrThrow2);
                        String string3 = query.getString(columnIndexOrThrow3);
                        long j = query.getLong(columnIndexOrThrow4);
                        arrayList.add(new ContactEntity(string, string2, string3, j));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the statement is released, and both steps run
                    // even if a lookup or row read throws.
                    query.close();
                    roomQuery.release();
                }
            }
            default: {
                ContactWalletDao contactDao2 = this.contactDao;
                query = p0.h_2.m((AppDatabase_Impl) contactDao2.database, this.roomQuery);
                try {
                    int columnIndexOrThrow5 = p0.g_2.e(query, "id");
                    int columnIndexOrThrow6 = p0.g_2.e(query, "name");
                    int columnIndexOrThrow7 = p0.g_2.e(query, "addresses_json");
                    int columnIndexOrThrow8 = p0.g_2.e(query, "created_at");
                    ArrayList arrayList2 = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList2.add(new ContactEntity(query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8)));
                    }
                    return arrayList2;
                } finally {
                    query.close();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Variant 1 releases the statement on finalization. Every other variant defers to Object's
        // finalize.
        switch (this.variant) {
            case 1:
                this.roomQuery.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
