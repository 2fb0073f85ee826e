/*
 * Room migration between schema versions start and end. Its work is done by
 * WalletDatabaseCallback.migrate, which receives a new A2.c_2 built from db together with this
 * index.
 */
package app.wallet.query;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import G0.WalletDatabaseCallback;

public final class IndexRange extends Migration {
    public final int index;
    public final int start;
    public final int end;

    public IndexRange(int start, int end, int index) {
        super(start, end);
        this.index = index;
        this.start = start;
        this.end = end;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        WalletDatabaseCallback.migrate(new A2.c_2(db), index);
    }
}
