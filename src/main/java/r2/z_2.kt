package r2

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/** androidx.navigation.NavHostController as the decompiled code calls it (navigate is `j`). */
class z_2(context: Context) : NavHostController(context) {
    /** navigate(route, builder). */
    fun j(route: String, builder: (NavOptionsBuilder) -> Unit) = navigate(route) { builder(this) }
}
