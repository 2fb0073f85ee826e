package N4

/** androidx.sqlite's SimpleSQLiteQuery. */
typealias SimpleQuery = androidx.sqlite.db.SimpleSQLiteQuery
