package l4

/** kotlin.Function: the common type of the function objects that the code hands on untyped. */
typealias c_2 = kotlin.Function<Any?>
