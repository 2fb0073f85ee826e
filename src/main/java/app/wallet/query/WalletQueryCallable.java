/*
 * Runs one of several read queries over wallet rows and turns the result into WalletEntity
 * objects, a list of them, or an Integer count, with queryKind choosing the shape. Every branch
 * passes the store's context, cast to AppDatabase_Impl, and the held RoomStatement to p0.h_2.m to
 * get a Cursor. It then takes twenty column indexes by name from p0.g_2.e and reads each row into
 * a WalletEntity in a fixed column order. Kinds 0, 1, 5 and 6 yield an ArrayList with one entity
 * per row, and kinds 2, 3, 4, 7 and 8 yield the first row's entity or null. Every other kind
 * yields the first column of the first row as an Integer, or 0 when there are no rows. Each branch
 * closes its cursor in a finally block, and the statement is released there too, except for kinds
 * 0 and 4, where finalize releases it.
 */
package app.wallet.query;

import android.database.Cursor;

import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.storage.AppDatabase_Impl;
import wallet.keyset.WalletKeysetStore;
import room.RoomStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The raw Callable makes call() return Object, so the caller must cast to match the kind it built.
 * That is ArrayList for 0, 1, 5 and 6, WalletEntity or null for 2, 3, 4, 7 and 8, and Integer for
 * any other value.
 */
public final class WalletQueryCallable
        implements Callable {
    /**
     * Picks both the result shape and where the statement is released. Only 0 through 8 have their
     * own cases, so any other int, such as 9 or -1, runs the count branch in call().
     */
    public final int queryKind;

    /**
     * The store's context field must hold an AppDatabase_Impl. Every query path casts it, so any
     * other type throws ClassCastException before a cursor is opened.
     */
    public final WalletKeysetStore database;
    /**
     * Passed to p0.h_2.m by every kind and released by this object, either in a finally block or
     * in finalize. The caller should treat it as handed over once the callable is built.
     */
    public final RoomStatement query;

    /**
     * Stores the three references with no checks. A null database only fails, with
     * NullPointerException, when call() reads this.database.context. No query runs until call() is
     * invoked.
     */
    public WalletQueryCallable(WalletKeysetStore database, RoomStatement query, int queryKind) {
        this.queryKind = queryKind;
        this.database = database;
        this.query = query;
    }

    /**
     * Backs kind 7 and reads at most one row. If the query matches three rows, only the first
     * becomes a WalletEntity and the other two are never read.
     */
    private final Object call$loadFirstWallet() {
        Cursor cursor = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
        try {
            // All twenty indexes are taken once, before any row is read. The per-row getters then
            // receive plain int indexes instead of repeating the name lookups for every field.
            int column$1 = p0.g_2.e(cursor, "id");
            int column$2 = p0.g_2.e(cursor, "name");
            int column$3 = p0.g_2.e(cursor, "addresses_json");
            int column$4 = p0.g_2.e(cursor, "public_keys_json");
            int column$5 = p0.g_2.e(cursor, "is_single_chain");
            int column$6 = p0.g_2.e(cursor, "account_index");
            int column$7 = p0.g_2.e(cursor, "seed_group_id");
            int column$8 = p0.g_2.e(cursor, "is_active");
            int column$9 = p0.g_2.e(cursor, "created_at");
            int column$10 = p0.g_2.e(cursor, "has_mnemonic");
            int column$11 = p0.g_2.e(cursor, "parent_wallet_id");
            int column$12 = p0.g_2.e(cursor, "is_watch_only");
            int column$13 = p0.g_2.e(cursor, "is_keystone");
            int column$14 = p0.g_2.e(cursor, "keystone_xfp");
            int column$15 = p0.g_2.e(cursor, "keystone_path");
            int column$16 = p0.g_2.e(cursor, "seed_fingerprint");
            int column$17 = p0.g_2.e(cursor, "is_twin_key");
            int column$18 = p0.g_2.e(cursor, "twin_key_data_json");
            int column$19 = p0.g_2.e(cursor, "is_solo_xi");
            int column$20 = p0.g_2.e(cursor, "seed_standard");
            // Starts as null so that an empty result falls straight through to the return with no
            // entity built.
            WalletEntity walletEntity = null;
            // moveToFirst returns false when the cursor has no rows. In that case the method
            // returns null instead of throwing, and callers must handle null.
            if (cursor.moveToFirst()) {
                String string = cursor.getString(column$1);
                String string2 = cursor.getString(column$2);
                String string3 = cursor.getString(column$3);
                String string4 = cursor.getString(column$4);
                // Booleans are stored as integers, and any nonzero value reads as true. A stored 1
                // or 2 gives true, and only 0 gives false.
                boolean z = cursor.getInt(column$5) != 0;
                int i = cursor.getInt(column$6);
                // Only seed_group_id, parent_wallet_id, twin_key_data_json and the two columns
                // after is_keystone are checked with isNull. A SQL NULL in those columns becomes a
                // Java null. The other string columns are read with getString and no check.
                String string5 = cursor.isNull(column$7) ? null : cursor.getString(column$7);
                boolean z2 = cursor.getInt(column$8) != 0;
                // created_at is read with getLong, so values beyond the int range are kept whole
                // instead of being truncated.
                long j = cursor.getLong(column$9);
                boolean z3 = cursor.getInt(column$10) != 0;
                String string6 = cursor.isNull(column$11) ? null : cursor.getString(column$11);
                boolean z4 = cursor.getInt(column$12) != 0;
                boolean z5 = cursor.getInt(column$13) != 0;
                String string7 = cursor.isNull(column$14) ? null : cursor.getString(column$14);
                String string8 = cursor.isNull(column$15) ? null : cursor.getString(column$15);
                String string9 = cursor.getString(column$16);
                boolean z6 = cursor.getInt(column$17) != 0;
                String string10 = cursor.isNull(column$18) ? null : cursor.getString(column$18);
                boolean z7 = cursor.getInt(column$19) != 0;
                String string11 = cursor.getString(column$20);
                // The arguments follow the column order from id to seed_standard, which must match
                // the WalletEntity constructor's parameter order. Swapping two String arguments,
                // such as name and addresses_json, still compiles but stores each value in the
                // wrong field.
                walletEntity = new WalletEntity(string, string2, string3, string4, z, i, string5, z2, j, z3, string6, z4, z5, string7, string8, string9, z6, string10, z7, string11);
            }
            return walletEntity;
        } finally {
            // Runs whether the mapping returns normally or a getter throws, so the cursor is
            // closed on both paths before the exception or result leaves the method.
            cursor.close();
            // Released after the cursor is closed, on both the normal and the exceptional path, so
            // kind 7 needs nothing from finalize.
            this.query.release();
        }
    }

    /**
     * Backs kind 8 and maps rows exactly as loadFirstWallet and kinds 2 to 4 do. It returns the
     * first row's entity, or null when the result is empty.
     */
    private final Object call$loadFirstWalletEntity() {
        Cursor cursor = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
        try {
            int column$1 = p0.g_2.e(cursor, "id");
            int column$2 = p0.g_2.e(cursor, "name");
            int column$3 = p0.g_2.e(cursor, "addresses_json");
            int column$4 = p0.g_2.e(cursor, "public_keys_json");
            int column$5 = p0.g_2.e(cursor, "is_single_chain");
            int column$6 = p0.g_2.e(cursor, "account_index");
            int column$7 = p0.g_2.e(cursor, "seed_group_id");
            int column$8 = p0.g_2.e(cursor, "is_active");
            int column$9 = p0.g_2.e(cursor, "created_at");
            int column$10 = p0.g_2.e(cursor, "has_mnemonic");
            int column$11 = p0.g_2.e(cursor, "parent_wallet_id");
            int column$12 = p0.g_2.e(cursor, "is_watch_only");
            int column$13 = p0.g_2.e(cursor, "is_keystone");
            int column$14 = p0.g_2.e(cursor, "keystone_xfp");
            int column$15 = p0.g_2.e(cursor, "keystone_path");
            int column$16 = p0.g_2.e(cursor, "seed_fingerprint");
            int column$17 = p0.g_2.e(cursor, "is_twin_key");
            int column$18 = p0.g_2.e(cursor, "twin_key_data_json");
            int column$19 = p0.g_2.e(cursor, "is_solo_xi");
            int column$20 = p0.g_2.e(cursor, "seed_standard");
            WalletEntity walletEntity = null;
            // An empty cursor skips the block and the method returns null. Any rows after the
            // first are left unread.
            if (cursor.moveToFirst()) {
                String string = cursor.getString(column$1);
                String string2 = cursor.getString(column$2);
                String string3 = cursor.getString(column$3);
                String string4 = cursor.getString(column$4);
                boolean z = cursor.getInt(column$5) != 0;
                int i = cursor.getInt(column$6);
                String string5 = cursor.isNull(column$7) ? null : cursor.getString(column$7);
                boolean z2 = cursor.getInt(column$8) != 0;
                long j = cursor.getLong(column$9);
                boolean z3 = cursor.getInt(column$10) != 0;
                String string6 = cursor.isNull(column$11) ? null : cursor.getString(column$11);
                boolean z4 = cursor.getInt(column$12) != 0;
                boolean z5 = cursor.getInt(column$13) != 0;
                String string7 = cursor.isNull(column$14) ? null : cursor.getString(column$14);
                String string8 = cursor.isNull(column$15) ? null : cursor.getString(column$15);
                String string9 = cursor.getString(column$16);
                boolean z6 = cursor.getInt(column$17) != 0;
                String string10 = cursor.isNull(column$18) ? null : cursor.getString(column$18);
                boolean z7 = cursor.getInt(column$19) != 0;
                String string11 = cursor.getString(column$20);
                walletEntity = new WalletEntity(string, string2, string3, string4, z, i, string5, z2, j, z3, string6, z4, z5, string7, string8, string9, z6, string10, z7, string11);
            }
            return walletEntity;
        } finally {
            // Closing and releasing here means kind 8 depends on nothing in finalize, which only
            // acts for kinds 0 and 4.
            cursor.close();
            this.query.release();
        }
    }

    /**
     * Backs kind 6 and returns every row as a WalletEntity in cursor order. An empty result gives
     * an empty ArrayList, never null.
     */
    private final Object call$loadWalletList() {
        Cursor cursor = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
        try {
            int column$1 = p0.g_2.e(cursor, "id");
            int column$2 = p0.g_2.e(cursor, "name");
            int column$3 = p0.g_2.e(cursor, "addresses_json");
            int column$4 = p0.g_2.e(cursor, "public_keys_json");
            int column$5 = p0.g_2.e(cursor, "is_single_chain");
            int column$6 = p0.g_2.e(cursor, "account_index");
            int column$7 = p0.g_2.e(cursor, "seed_group_id");
            int column$8 = p0.g_2.e(cursor, "is_active");
            int column$9 = p0.g_2.e(cursor, "created_at");
            int column$10 = p0.g_2.e(cursor, "has_mnemonic");
            int column$11 = p0.g_2.e(cursor, "parent_wallet_id");
            int column$12 = p0.g_2.e(cursor, "is_watch_only");
            int column$13 = p0.g_2.e(cursor, "is_keystone");
            int column$14 = p0.g_2.e(cursor, "keystone_xfp");
            int column$15 = p0.g_2.e(cursor, "keystone_path");
            int column$16 = p0.g_2.e(cursor, "seed_fingerprint");
            int column$17 = p0.g_2.e(cursor, "is_twin_key");
            int column$18 = p0.g_2.e(cursor, "twin_key_data_json");
            int column$19 = p0.g_2.e(cursor, "is_solo_xi");
            int column$20 = p0.g_2.e(cursor, "seed_standard");
            // getCount sets the initial capacity, so five rows fill the list without regrowth. The
            // capacity does not cap the size; add still grows the list if needed.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // A new cursor sits before the first row, so the first moveToNext lands on row one.
            // The loop ends when moveToNext returns false after the last row, visiting each row
            // exactly once.
            while (cursor.moveToNext()) {
                String string = cursor.getString(column$1);
                String string2 = cursor.getString(column$2);
                String string3 = cursor.getString(column$3);
                String string4 = cursor.getString(column$4);
                boolean z = cursor.getInt(column$5) != 0;
                int i = cursor.getInt(column$6);
                String string5 = cursor.isNull(column$7) ? null : cursor.getString(column$7);
                boolean z2 = cursor.getInt(column$8) != 0;
                long j = cursor.getLong(column$9);
                boolean z3 = cursor.getInt(column$10) != 0;
                String string6 = cursor.isNull(column$11) ? null : cursor.getString(column$11);
                boolean z4 = cursor.getInt(column$12) != 0;
                boolean z5 = cursor.getInt(column$13) != 0;
                String string7 = cursor.isNull(column$14) ? null : cursor.getString(column$14);
                String string8 = cursor.isNull(column$15) ? null : cursor.getString(column$15);
                // The last five fields are read inside the argument list. Java evaluates arguments
                // left to right, so the cursor reads still happen in column order, as with the
                // locals in the other branches.
                arrayList.add(new WalletEntity(string, string2, string3, string4, z, i, string5, z2, j, z3, string6, z4, z5, string7, string8, cursor.getString(column$16), cursor.getInt(column$17) != 0, cursor.isNull(column$18) ? null : cursor.getString(column$18), cursor.getInt(column$19) != 0, cursor.getString(column$20)));
            }
            // For a result of three rows this returns a list of size three, with index 0 holding
            // the row the cursor reported first.
            return arrayList;
        } finally {
            cursor.close();
            // The statement is released even when the loop throws partway through, and any
            // entities added so far are discarded with the list.
            this.query.release();
        }
    }

    /**
     * Backs kind 5 and builds the same list as loadWalletList, kind 0 and kind 1, including an
     * empty list for no rows.
     */
    private final Object call$loadWallets() {
        Cursor cursor = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
        try {
            int column$1 = p0.g_2.e(cursor, "id");
            int column$2 = p0.g_2.e(cursor, "name");
            int column$3 = p0.g_2.e(cursor, "addresses_json");
            int column$4 = p0.g_2.e(cursor, "public_keys_json");
            int column$5 = p0.g_2.e(cursor, "is_single_chain");
            int column$6 = p0.g_2.e(cursor, "account_index");
            int column$7 = p0.g_2.e(cursor, "seed_group_id");
            int column$8 = p0.g_2.e(cursor, "is_active");
            int column$9 = p0.g_2.e(cursor, "created_at");
            int column$10 = p0.g_2.e(cursor, "has_mnemonic");
            int column$11 = p0.g_2.e(cursor, "parent_wallet_id");
            int column$12 = p0.g_2.e(cursor, "is_watch_only");
            int column$13 = p0.g_2.e(cursor, "is_keystone");
            int column$14 = p0.g_2.e(cursor, "keystone_xfp");
            int column$15 = p0.g_2.e(cursor, "keystone_path");
            int column$16 = p0.g_2.e(cursor, "seed_fingerprint");
            int column$17 = p0.g_2.e(cursor, "is_twin_key");
            int column$18 = p0.g_2.e(cursor, "twin_key_data_json");
            int column$19 = p0.g_2.e(cursor, "is_solo_xi");
            int column$20 = p0.g_2.e(cursor, "seed_standard");
            // Sized from getCount like the other list branches, so an empty cursor starts an
            // ArrayList of capacity 0.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(column$1);
                String string2 = cursor.getString(column$2);
                String string3 = cursor.getString(column$3);
                String string4 = cursor.getString(column$4);
                boolean z = cursor.getInt(column$5) != 0;
                int i = cursor.getInt(column$6);
                String string5 = cursor.isNull(column$7) ? null : cursor.getString(column$7);
                boolean z2 = cursor.getInt(column$8) != 0;
                long j = cursor.getLong(column$9);
                boolean z3 = cursor.getInt(column$10) != 0;
                String string6 = cursor.isNull(column$11) ? null : cursor.getString(column$11);
                boolean z4 = cursor.getInt(column$12) != 0;
                boolean z5 = cursor.getInt(column$13) != 0;
                String string7 = cursor.isNull(column$14) ? null : cursor.getString(column$14);
                String string8 = cursor.isNull(column$15) ? null : cursor.getString(column$15);
                arrayList.add(new WalletEntity(string, string2, string3, string4, z, i, string5, z2, j, z3, string6, z4, z5, string7, string8, cursor.getString(column$16), cursor.getInt(column$17) != 0, cursor.isNull(column$18) ? null : cursor.getString(column$18), cursor.getInt(column$19) != 0, cursor.getString(column$20)));
            }
            // The list is built fresh on every call, so later changes the caller makes to it do
            // not touch the cursor or the statement.
            return arrayList;
        } finally {
            cursor.close();
            // Runs after the cursor is closed, so kind 5 leaves nothing for finalize to release.
            this.query.release();
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kinds 0 to 4 do their mapping inline, and kinds 5 to 8 delegate to the private helpers.
        // Each case returns from inside its own try, so control never falls through to the next
        // case.
        switch (this.queryKind) {
            case 0:
                // Kind 0 builds the full row list like kind 1, but its finally only closes the
                // cursor.
                Cursor cursor0 = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
                try {
                    int column$1 = p0.g_2.e(cursor0, "id");
                    int column$2 = p0.g_2.e(cursor0, "name");
                    int column$3 = p0.g_2.e(cursor0, "addresses_json");
                    int column$4 = p0.g_2.e(cursor0, "public_keys_json");
                    int column$5 = p0.g_2.e(cursor0, "is_single_chain");
                    int column$6 = p0.g_2.e(cursor0, "account_index");
                    int column$7 = p0.g_2.e(cursor0, "seed_group_id");
                    int column$8 = p0.g_2.e(cursor0, "is_active");
                    int column$9 = p0.g_2.e(cursor0, "created_at");
                    int column$10 = p0.g_2.e(cursor0, "has_mnemonic");
                    int column$11 = p0.g_2.e(cursor0, "parent_wallet_id");
                    int column$12 = p0.g_2.e(cursor0, "is_watch_only");
                    int column$13 = p0.g_2.e(cursor0, "is_keystone");
                    int column$14 = p0.g_2.e(cursor0, "keystone_xfp");
                    int column$15 = p0.g_2.e(cursor0, "keystone_path");
                    int column$16 = p0.g_2.e(cursor0, "seed_fingerprint");
                    int column$17 = p0.g_2.e(cursor0, "is_twin_key");
                    int column$18 = p0.g_2.e(cursor0, "twin_key_data_json");
                    int column$19 = p0.g_2.e(cursor0, "is_solo_xi");
                    int column$20 = p0.g_2.e(cursor0, "seed_standard");
                    // The result has one entity per row, and an empty cursor gives an empty list.
                    ArrayList arrayList = new ArrayList(cursor0.getCount());
                    // Starts from the position before the first row, so every row, including the
                    // first, is added in cursor order.
                    while (cursor0.moveToNext()) {
                        String string = cursor0.getString(column$1);
                        String string2 = cursor0.getString(column$2);
                        String string3 = cursor0.getString(column$3);
                        String string4 = cursor0.getString(column$4);
                        boolean z = cursor0.getInt(column$5) != 0;
                        int i = cursor0.getInt(column$6);
                        String string5 = cursor0.isNull(column$7) ? null : cursor0.getString(column$7);
                        boolean z2 = cursor0.getInt(column$8) != 0;
                        long j = cursor0.getLong(column$9);
                        boolean z3 = cursor0.getInt(column$10) != 0;
                        String string6 = cursor0.isNull(column$11) ? null : cursor0.getString(column$11);
                        boolean z4 = cursor0.getInt(column$12) != 0;
                        boolean z5 = cursor0.getInt(column$13) != 0;
                        String string7 = cursor0.isNull(column$14) ? null : cursor0.getString(column$14);
                        String string8 = cursor0.isNull(column$15) ? null : cursor0.getString(column$15);
                        String string9 = cursor0.getString(column$16);
                        boolean z6 = cursor0.getInt(column$17) != 0;
                        String string10 = cursor0.isNull(column$18) ? null : cursor0.getString(column$18);
                        boolean z7 = cursor0.getInt(column$19) != 0;
                        String string11 = cursor0.getString(column$20);
                        arrayList.add(new WalletEntity(string, string2, string3, string4, z, i, string5, z2, j, z3, string6, z4, z5, string7, string8, string9, z6, string10, z7, string11));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here, so after kind 0 returns, the statement stays
                    // unreleased until finalize runs.
                    cursor0.close();
                }
            // Kind 1 builds the same list as kind 0 but releases the statement in its own finally.
            case 1:
                Cursor cursor = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
                try {
                    int column$1 = p0.g_2.e(cursor, "id");
                    int column$2 = p0.g_2.e(cursor, "name");
                    int column$3 = p0.g_2.e(cursor, "addresses_json");
                    int column$4 = p0.g_2.e(cursor, "public_keys_json");
                    int column$5 = p0.g_2.e(cursor, "is_single_chain");
                    int column$6 = p0.g_2.e(cursor, "account_index");
                    int column$7 = p0.g_2.e(cursor, "seed_group_id");
                    int column$8 = p0.g_2.e(cursor, "is_active");
                    int column$9 = p0.g_2.e(cursor, "created_at");
                    int column$10 = p0.g_2.e(cursor, "has_mnemonic");
                    int column$11 = p0.g_2.e(cursor, "parent_wallet_id");
                    int column$12 = p0.g_2.e(cursor, "is_watch_only");
                    int column$13 = p0.g_2.e(cursor, "is_keystone");
                    int column$14 = p0.g_2.e(cursor, "keystone_xfp");
                    int column$15 = p0.g_2.e(cursor, "keystone_path");
                    int column$16 = p0.g_2.e(cursor, "seed_fingerprint");
                    int column$17 = p0.g_2.e(cursor, "is_twin_key");
                    int column$18 = p0.g_2.e(cursor, "twin_key_data_json");
                    int column$19 = p0.g_2.e(cursor, "is_solo_xi");
                    int column$20 = p0.g_2.e(cursor, "seed_standard");
                    // The getCount capacity only avoids regrowth; the list still holds exactly as
                    // many entries as moveToNext visits.
                    ArrayList arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string2 = cursor.getString(column$1);
                        String string3 = cursor.getString(column$2);
                        String string4 = cursor.getString(column$3);
                        String string5 = cursor.getString(column$4);
                        boolean z = cursor.getInt(column$5) != 0;
                        int i = cursor.getInt(column$6);
                        String string6 = cursor.isNull(column$7) ? null : cursor.getString(column$7);
                        boolean z2 = cursor.getInt(column$8) != 0;
                        long j = cursor.getLong(column$9);
                        boolean z3 = cursor.getInt(column$10) != 0;
                        String string7 = cursor.isNull(column$11) ? null : cursor.getString(column$11);
                        boolean z4 = cursor.getInt(column$12) != 0;
                        boolean z5 = cursor.getInt(column$13) != 0;
                        String string8 = cursor.isNull(column$14) ? null : cursor.getString(column$14);
                        String string9 = cursor.isNull(column$15) ? null : cursor.getString(column$15);
                        String string10 = cursor.getString(column$16);
                        boolean z6 = cursor.getInt(column$17) != 0;
                        String string11 = cursor.isNull(column$18) ? null : cursor.getString(column$18);
                        boolean z7 = cursor.getInt(column$19) != 0;
                        String string12 = cursor.getString(column$20);
                        // The argument order matches every other branch, with the numbered locals
                        // shifted by one.
                        arrayList2.add(new WalletEntity(string2, string3, string4, string5, z, i, string6, z2, j, z3, string7, z4, z5, string8, string9, string10, z6, string11, z7, string12));
                    }
                    return arrayList2;
                } finally {
                    cursor.close();
                    // Releasing here makes kind 1 independent of finalize.
                    this.query.release();
                }
            // Kind 2 returns the first row's entity, or null when the cursor is empty, and any
            // later rows are ignored.
            case 2:
                Cursor cursor2 = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
                try {
                    int column$110 = p0.g_2.e(cursor2, "id");
                    int column$22 = p0.g_2.e(cursor2, "name");
                    int column$32 = p0.g_2.e(cursor2, "addresses_json");
                    int column$42 = p0.g_2.e(cursor2, "public_keys_json");
                    int column$52 = p0.g_2.e(cursor2, "is_single_chain");
                    int column$62 = p0.g_2.e(cursor2, "account_index");
                    int column$72 = p0.g_2.e(cursor2, "seed_group_id");
                    int column$82 = p0.g_2.e(cursor2, "is_active");
                    int column$92 = p0.g_2.e(cursor2, "created_at");
                    int column$102 = p0.g_2.e(cursor2, "has_mnemonic");
                    int column$112 = p0.g_2.e(cursor2, "parent_wallet_id");
                    int column$122 = p0.g_2.e(cursor2, "is_watch_only");
                    int column$132 = p0.g_2.e(cursor2, "is_keystone");
                    int column$142 = p0.g_2.e(cursor2, "keystone_xfp");
                    int column$152 = p0.g_2.e(cursor2, "keystone_path");
                    int column$162 = p0.g_2.e(cursor2, "seed_fingerprint");
                    int column$172 = p0.g_2.e(cursor2, "is_twin_key");
                    int column$182 = p0.g_2.e(cursor2, "twin_key_data_json");
                    int column$192 = p0.g_2.e(cursor2, "is_solo_xi");
                    int column$202 = p0.g_2.e(cursor2, "seed_standard");
                    WalletEntity walletEntity = null;
                    // Later rows are never read, so a query matching several wallets yields only
                    // the one the cursor puts first.
                    if (cursor2.moveToFirst()) {
                        String string13 = cursor2.getString(column$110);
                        String string14 = cursor2.getString(column$22);
                        String string15 = cursor2.getString(column$32);
                        String string16 = cursor2.getString(column$42);
                        boolean z8 = cursor2.getInt(column$52) != 0;
                        int i2 = cursor2.getInt(column$62);
                        String string17 = cursor2.isNull(column$72) ? null : cursor2.getString(column$72);
                        boolean z9 = cursor2.getInt(column$82) != 0;
                        long j2 = cursor2.getLong(column$92);
                        boolean z10 = cursor2.getInt(column$102) != 0;
                        String string18 = cursor2.isNull(column$112) ? null : cursor2.getString(column$112);
                        boolean z11 = cursor2.getInt(column$122) != 0;
                        boolean z12 = cursor2.getInt(column$132) != 0;
                        String string19 = cursor2.isNull(column$142) ? null : cursor2.getString(column$142);
                        String string20 = cursor2.isNull(column$152) ? null : cursor2.getString(column$152);
                        String string21 = cursor2.getString(column$162);
                        boolean z13 = cursor2.getInt(column$172) != 0;
                        String string22 = cursor2.isNull(column$182) ? null : cursor2.getString(column$182);
                        boolean z14 = cursor2.getInt(column$192) != 0;
                        // seed_standard is read inside the argument list as the last argument,
                        // keeping the same column order as the other branches.
                        walletEntity = new WalletEntity(string13, string14, string15, string16, z8, i2, string17, z9, j2, z10, string18, z11, z12, string19, string20, string21, z13, string22, z14, cursor2.getString(column$202));
                    }
                    return walletEntity;
                } finally {
                    cursor2.close();
                    // Closing before releasing matches the order used in every other branch that
                    // releases here.
                    this.query.release();
                }
            // Kind 3 has the same first-row-or-null behaviour as kinds 2, 7 and 8, with the
            // statement released in its finally.
            case 3:
                Cursor cursor3 = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
                try {
                    int column$111 = p0.g_2.e(cursor3, "id");
                    int column$23 = p0.g_2.e(cursor3, "name");
                    int column$33 = p0.g_2.e(cursor3, "addresses_json");
                    int column$43 = p0.g_2.e(cursor3, "public_keys_json");
                    int column$53 = p0.g_2.e(cursor3, "is_single_chain");
                    int column$63 = p0.g_2.e(cursor3, "account_index");
                    int column$73 = p0.g_2.e(cursor3, "seed_group_id");
                    int column$83 = p0.g_2.e(cursor3, "is_active");
                    int column$93 = p0.g_2.e(cursor3, "created_at");
                    int column$103 = p0.g_2.e(cursor3, "has_mnemonic");
                    int column$113 = p0.g_2.e(cursor3, "parent_wallet_id");
                    int column$123 = p0.g_2.e(cursor3, "is_watch_only");
                    int column$133 = p0.g_2.e(cursor3, "is_keystone");
                    int column$143 = p0.g_2.e(cursor3, "keystone_xfp");
                    int column$153 = p0.g_2.e(cursor3, "keystone_path");
                    int column$163 = p0.g_2.e(cursor3, "seed_fingerprint");
                    int column$173 = p0.g_2.e(cursor3, "is_twin_key");
                    int column$183 = p0.g_2.e(cursor3, "twin_key_data_json");
                    int column$193 = p0.g_2.e(cursor3, "is_solo_xi");
                    int column$203 = p0.g_2.e(cursor3, "seed_standard");
                    WalletEntity walletEntity2 = null;
                    // With no rows, walletEntity2 stays null and is returned as is.
                    if (cursor3.moveToFirst()) {
                        String string23 = cursor3.getString(column$111);
                        String string24 = cursor3.getString(column$23);
                        String string25 = cursor3.getString(column$33);
                        String string26 = cursor3.getString(column$43);
                        boolean z15 = cursor3.getInt(column$53) != 0;
                        int i3 = cursor3.getInt(column$63);
                        String string27 = cursor3.isNull(column$73) ? null : cursor3.getString(column$73);
                        boolean z16 = cursor3.getInt(column$83) != 0;
                        long j3 = cursor3.getLong(column$93);
                        boolean z17 = cursor3.getInt(column$103) != 0;
                        String string28 = cursor3.isNull(column$113) ? null : cursor3.getString(column$113);
                        boolean z18 = cursor3.getInt(column$123) != 0;
                        boolean z19 = cursor3.getInt(column$133) != 0;
                        String string29 = cursor3.isNull(column$143) ? null : cursor3.getString(column$143);
                        String string30 = cursor3.isNull(column$153) ? null : cursor3.getString(column$153);
                        String string31 = cursor3.getString(column$163);
                        boolean z20 = cursor3.getInt(column$173) != 0;
                        String string32 = cursor3.isNull(column$183) ? null : cursor3.getString(column$183);
                        boolean z21 = cursor3.getInt(column$193) != 0;
                        walletEntity2 = new WalletEntity(string23, string24, string25, string26, z15, i3, string27, z16, j3, z17, string28, z18, z19, string29, string30, string31, z20, string32, z21, cursor3.getString(column$203));
                    }
                    return walletEntity2;
                } finally {
                    cursor3.close();
                    this.query.release();
                }
            // Kind 4 returns the first row's entity or null, and like kind 0 it leaves the
            // statement for finalize.
            case 4:
                Cursor cursor4 = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
                try {
                    int column$112 = p0.g_2.e(cursor4, "id");
                    int column$24 = p0.g_2.e(cursor4, "name");
                    int column$34 = p0.g_2.e(cursor4, "addresses_json");
                    int column$44 = p0.g_2.e(cursor4, "public_keys_json");
                    int column$54 = p0.g_2.e(cursor4, "is_single_chain");
                    int column$64 = p0.g_2.e(cursor4, "account_index");
                    int column$74 = p0.g_2.e(cursor4, "seed_group_id");
                    int column$84 = p0.g_2.e(cursor4, "is_active");
                    int column$94 = p0.g_2.e(cursor4, "created_at");
                    int column$104 = p0.g_2.e(cursor4, "has_mnemonic");
                    int column$114 = p0.g_2.e(cursor4, "parent_wallet_id");
                    int column$124 = p0.g_2.e(cursor4, "is_watch_only");
                    int column$134 = p0.g_2.e(cursor4, "is_keystone");
                    int column$144 = p0.g_2.e(cursor4, "keystone_xfp");
                    int column$154 = p0.g_2.e(cursor4, "keystone_path");
                    int column$164 = p0.g_2.e(cursor4, "seed_fingerprint");
                    int column$174 = p0.g_2.e(cursor4, "is_twin_key");
                    int column$184 = p0.g_2.e(cursor4, "twin_key_data_json");
                    int column$194 = p0.g_2.e(cursor4, "is_solo_xi");
                    int column$204 = p0.g_2.e(cursor4, "seed_standard");
                    WalletEntity walletEntity3 = null;
                    // Only the first row is mapped; a second matching row would not change the
                    // result.
                    if (cursor4.moveToFirst()) {
                        String string33 = cursor4.getString(column$112);
                        String string34 = cursor4.getString(column$24);
                        String string35 = cursor4.getString(column$34);
                        String string36 = cursor4.getString(column$44);
                        boolean z22 = cursor4.getInt(column$54) != 0;
                        int i4 = cursor4.getInt(column$64);
                        String string37 = cursor4.isNull(column$74) ? null : cursor4.getString(column$74);
                        boolean z23 = cursor4.getInt(column$84) != 0;
                        long j4 = cursor4.getLong(column$94);
                        boolean z24 = cursor4.getInt(column$104) != 0;
                        String string38 = cursor4.isNull(column$114) ? null : cursor4.getString(column$114);
                        boolean z25 = cursor4.getInt(column$124) != 0;
                        boolean z26 = cursor4.getInt(column$134) != 0;
                        String string39 = cursor4.isNull(column$144) ? null : cursor4.getString(column$144);
                        String string40 = cursor4.isNull(column$154) ? null : cursor4.getString(column$154);
                        String string41 = cursor4.getString(column$164);
                        boolean z27 = cursor4.getInt(column$174) != 0;
                        String string42 = cursor4.isNull(column$184) ? null : cursor4.getString(column$184);
                        boolean z28 = cursor4.getInt(column$194) != 0;
                        walletEntity3 = new WalletEntity(string33, string34, string35, string36, z22, i4, string37, z23, j4, z24, string38, z25, z26, string39, string40, string41, z27, string42, z28, cursor4.getString(column$204));
                    }
                    return walletEntity3;
                } finally {
                    // Only the cursor is closed, so kind 4 relies on finalize for the statement,
                    // just as kind 0 does.
                    cursor4.close();
                }
            // Kinds 5 and 6 return lists, and kinds 7 and 8 return a single entity or null. All
            // four release the statement inside their helper.
            case 5:
                return call$loadWallets();
            case 6:
                return call$loadWalletList();
            case 7:
                return call$loadFirstWallet();
            case 8:
                return call$loadFirstWalletEntity();
            // Every kind outside 0 to 8 lands here. No column names are looked up, so any query
            // whose first column holds an integer works.
            default:
                Cursor countCursor = p0.h_2.m((AppDatabase_Impl) this.database.context, this.query);
                try {
                    Integer count;
                    // If the first row's first column holds 7, the result is Integer 7. If there
                    // are no rows, the result is Integer 0 instead of null.
                    if (countCursor.moveToFirst()) {
                        // Only column 0 of the first row is read; extra columns or rows in the
                        // result are ignored.
                        count = Integer.valueOf(countCursor.getInt(0));
                    } else {
                        count = Integer.valueOf(0);
                    }
                    return count;
                } finally {
                    countCursor.close();
                    // Released after the cursor is closed, so the count kind leaves nothing for
                    // finalize.
                    this.query.release();
                }
        }
    }

    // Kinds 0 and 4 don't release the statement in call(), so it is released here.
    @Override
    public void finalize() throws Throwable {
        // finalize runs on the garbage collector's schedule, not right after call(). For kinds 0
        // and 4 the statement is therefore released only once this object becomes unreachable, and
        // it is released even if call() never ran.
        switch (this.queryKind) {
            case 0:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            default:
                // Every other kind just delegates to Object.finalize, which does nothing, since
                // those kinds release the statement inside call().
                super.finalize();
                return;
        }
    }
}
