package app.datastore

/** A suspending block that DataStore runs (under its file lock) and whose result it hands back. */
typealias StoreBlock = suspend () -> Any?
