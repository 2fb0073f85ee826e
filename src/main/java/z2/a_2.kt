package z2

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** SupportSQLiteOpenHelper under its shrunk name; [G] is its writableDatabase. */
open class a_2(private val helper: SupportSQLiteOpenHelper) : SupportSQLiteOpenHelper by helper {
    fun G(): A2.c_2 = A2.c_2(helper.writableDatabase)
}
