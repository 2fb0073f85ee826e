package A2

/** The SupportSQLiteDatabase that the open helper hands to its callback. */
typealias SqlDatabase = c_2
