package y4

/** kotlin.jvm.functions.Function1: the library hands such functions in, and the code casts them. */
typealias c_2 = Function1<Any?, Any?>
