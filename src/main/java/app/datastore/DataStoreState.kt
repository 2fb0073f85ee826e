package app.datastore

/** DataStore's State: what its cache holds. */
sealed class DataStoreState<out T : Any>

/** The data read or last written. */
class DataStoreValue<T : Any>(val value: T) : DataStoreState<T>()

/** Reading failed; the next read tries again. */
class DataStoreError<T : Any>(val error: Throwable) : DataStoreState<T>()

/** Nothing read yet. */
object DataStoreEmpty : DataStoreState<Nothing>()

/** The store was closed for good. */
class DataStoreFailure<T : Any>(val error: Throwable) : DataStoreState<T>()
