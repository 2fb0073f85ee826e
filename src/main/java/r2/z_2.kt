package r2

/** androidx.navigation.NavHostController: the instance comes from rememberNavController. */
typealias z_2 = androidx.navigation.NavHostController
