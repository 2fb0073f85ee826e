package app.datastore

/**
 * androidx.datastore.core.DataStoreImpl (internal to DataStore) as its decompiled update collector
 * calls it: the state that its in-memory cache [g] holds (`I`), and the read that refills the
 * cache (`b`).
 */
abstract class P_2 {
    @JvmField
    val g = Cache()

    class Cache {
        var state: DataStoreState<*> = DataStoreEmpty

        fun I(): DataStoreState<*> = state
    }

    abstract suspend fun readDataAndUpdateCache(requireLock: Boolean)

    companion object {
        @JvmStatic
        suspend fun b(store: P_2, requireLock: Boolean) = store.readDataAndUpdateCache(requireLock)
    }
}

/** DataStoreImpl's Final state: the store was closed for good. */
typealias Q_2 = DataStoreFailure<*>
