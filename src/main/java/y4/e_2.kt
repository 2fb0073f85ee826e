package y4

/** kotlin.jvm.functions.Function2: the library hands such functions in, and the code casts them. */
typealias e_2 = Function2<Any?, Any?, Any?>
