/*
 * Room database exposing contact and wallet DAOs, built once per process with five one-step
 * migrations that take a version-1 file up to version 6. beginTransaction and query refuse to run
 * on the main thread. query also fails when the open helper's handle reports l() false while the
 * calling thread has a transaction context set. Ending a transaction uses a compare-and-set flag,
 * so the invalidation tracker's task is posted at most once until that flag is cleared.
 */
package app.briveno.wallet.core.storage

import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import java.util.Collections
import java.util.concurrent.locks.ReentrantReadWriteLock
import app.wallet.query.IndexRange
import z2.d

abstract class AppDatabase : RoomDatabase() {
    companion object {
        @Volatile
        @JvmField
        var instance: AppDatabase? = null

        /**
         * Each step raises the version by exactly one. getInstance registers all five, so a
         * version-3 file runs 3→4 and then 4→5 and 5→6.
         */
        @JvmField
        val migration1To2: IndexRange = IndexRange(1, 2, 0)

        @JvmField
        val migration2To3: IndexRange = IndexRange(2, 3, 1)

        @JvmField
        val migration3To4: IndexRange = IndexRange(3, 4, 2)

        @JvmField
        val migration4To5: IndexRange = IndexRange(4, 5, 3)

        @JvmField
        val migration5To6: IndexRange = IndexRange(5, 6, 4)

        /** The one database of the app, built on first use. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The application context is used so the singleton does not hold on to a
                // shorter-lived context passed in by the caller.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "saltix_wallet.db")
                    .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5, migration5To6)
                    .build()
                    .also { instance = it }
            }

        // Follows the chain of delegating helpers until one is an instance of cls.
        @JvmStatic
        fun unwrapDelegate(cls: Class<*>, delegate: z2.a_2?): Any? {
            // Returns null as soon as a link is neither an instance of cls nor a u2.i. With a u2.i
            // wrapping an instance of cls, one recursive step returns the inner object.
            return if (cls.isInstance(delegate)) delegate else if (delegate is u2.i) unwrapDelegate(cls, delegate.a()) else null
        }
    }

    /** Room's mDatabase: the open database, set by the open delegate. */
    var connection: A2.c_2?
        get() = mDatabase as A2.c_2?
        set(value) {
            // The value is written straight to mDatabase, so isOpen sees the change at once.
            mDatabase = value
        }
    val internalQueryExecutor: m.a_2
        get() = queryExecutor
    override val transactionExecutor: u2.v_2
        get() = super.transactionExecutor
    /**
     * Must be assigned before openHelper is read. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var internalOpenHelper: z2.a_2
    @JvmField
    var callbacks: ArrayList<Any>? = null
    override val invalidationTracker: u2.o_2
        get() = super.invalidationTracker as u2.o_2
    @JvmField
    val readWriteLock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    @JvmField
    val transactionContext: ThreadLocal<Any> = ThreadLocal()
    @JvmField
    val concurrentMap: Map<Any, Any> = Collections.synchronizedMap(LinkedHashMap<Any, Any>())
    @JvmField
    val daoCache: LinkedHashMap<Any, Any> = LinkedHashMap()

    override val openHelper: z2.a_2
        get() {
            return this.internalOpenHelper
        }

    abstract override fun createInvalidationTracker(): u2.o_2

    /**
     * Compares the thread objects by identity. error throws IllegalStateException.
     */
    final override fun assertNotMainThread() {
        if (Looper.getMainLooper().getThread() === Thread.currentThread()) {
            error("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
        }
    }

    override fun beginTransaction() {
        this.assertNotMainThread()
        this.assertNotMainThread()
        // The same handle feeds both the tracker and the branch below, so they act on one object.
        val handleReturned = this.openHelper.G()
        this.invalidationTracker.d(handleReturned)
        if (handleReturned.n()) {
            handleReturned.b()
        } else {
            handleReturned.a()
        }
    }

    abstract fun contactDao(): ContactDao

    abstract override fun createOpenHelper(config: u2.h_2): z2.a_2

    open fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Any, Any>): List<Any> {
        return emptyList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return emptySet()
    }

    open fun getTypeConverters(): Map<Any, Any> {
        return emptyMap()
    }

    override val isOpen: Boolean
        get() {
            // Reports false until a connection has been set.
            val dbHandle = this.connection
            return if (dbHandle != null) {
                dbHandle.a.isOpen()
            } else {
                false
            }
        }

    override fun endTransaction() {
        this.openHelper.G().e()
        if (!this.openHelper.G().l()) {
            val this_ = this.invalidationTracker
            // Only the caller that flips the flag from false to true posts task m. Calls made
            // while the flag is already true do nothing.
            if (this_.f.compareAndSet(false, true)) {
                this_.a.internalQueryExecutor.execute(this_.m)
            }
        }
    }

    override fun query(query: z2.c_2, signal: CancellationSignal?): Cursor {
        this.assertNotMainThread()
        if (!this.openHelper.G().l() && this.transactionContext.get() != null) {
            error("Cannot access database on a different coroutine context inherited from a suspending transaction.")
        }
        // With a signal, the query goes through rawQueryWithFactory with that signal, so
        // cancelling it can stop the query. Without one, the handle's t runs it.
        return if (signal != null) {
            val dbHandle = this.openHelper.G()
            val sql = query.d()
            dbHandle.a.rawQueryWithFactory(A2.a_2(query, 0), sql, A2.c_2.b, null, signal)
        } else {
            this.openHelper.G().t(query)
        }
    }

    override fun setTransactionSuccessful() {
        this.openHelper.G().v()
    }

    abstract fun walletDao(): WalletDao
}
