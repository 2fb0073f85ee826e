package r2

/** androidx.navigation.NavGraphBuilder: the instances come from the library. */
typealias x = androidx.navigation.NavGraphBuilder
