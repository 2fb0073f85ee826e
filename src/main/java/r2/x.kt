package r2

/** androidx.navigation.NavGraphBuilder: the instance comes from NavHost. */
typealias x = androidx.navigation.NavGraphBuilder
