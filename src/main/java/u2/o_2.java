package u2;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.briveno.wallet.core.storage.AppDatabase;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's InvalidationTracker under its shrunk name, with the members that the decompiled database
 * code uses: the database (a), the pending-refresh flag (f), the refresh runnable (m), and the
 * state that the open delegate sets up (lock, initialized, syncTriggers, cleanupStatement). Room
 * keeps the lock and the initialized flag private; they are reached through their fields.
 */
public class o_2 extends InvalidationTracker {
    private static final Field TRACKER_LOCK = field("trackerLock");
    private static final Field INITIALIZED = field("initialized");

    public final AppDatabase a;
    public final AtomicBoolean f;
    public final Runnable m;
    public final Object lock;

    public o_2(AppDatabase database, String... tableNames) {
        super(database, tableNames);
        a = database;
        f = getPendingRefresh();
        m = refreshRunnable;
        try {
            lock = TRACKER_LOCK.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) {
        try {
            Field field = InvalidationTracker.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    /** syncTriggers(database) */
    public void d(SupportSQLiteDatabase database) {
        syncTriggers$room_runtime_release(database);
    }

    public void syncTriggers(SupportSQLiteDatabase database) {
        syncTriggers$room_runtime_release(database);
    }

    public boolean getInitialized() {
        try {
            return INITIALIZED.getBoolean(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setInitialized(boolean initialized) {
        try {
            INITIALIZED.setBoolean(this, initialized);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public SupportSQLiteStatement getCleanupStatement() {
        return getCleanupStatement$room_runtime_release();
    }

    public void setCleanupStatement(SupportSQLiteStatement statement) {
        setCleanupStatement$room_runtime_release(statement);
    }
}
