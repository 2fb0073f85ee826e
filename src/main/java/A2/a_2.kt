package A2

import androidx.sqlite.db.SupportSQLiteQuery

/** The cursor factory of FrameworkSQLiteDatabase.query: it binds [query] to the compiled program. */
class a_2(@JvmField val query: SupportSQLiteQuery, @JvmField val kind: Int)
