package z2

import androidx.sqlite.db.SupportSQLiteQuery

/** SupportSQLiteQuery under its shrunk name. */
typealias c_2 = SupportSQLiteQuery

/** SupportSQLiteQuery.sql */
fun SupportSQLiteQuery.d(): String = sql
