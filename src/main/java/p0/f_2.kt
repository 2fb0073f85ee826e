package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** NavGraphBuilderKt.composable, material icon getters and the field that caches a built icon (h Filled.Verified). */
object f_2 {
    @JvmField var h: ImageVector? = null

    /** NavGraphBuilder.composable(route, content): content is a composable lambda of four arguments. */
    @JvmStatic
    fun g(builder: NavGraphBuilder, route: String, content: Any) {
        builder.composable(route, content = unchecked(w0.o_2.lambda(content)))
    }

    /** A cast that leaves the arity check out: a composable lambda implements several arities. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(content: Any): T = content as T

    @JvmStatic fun l(): ImageVector = Icons.Filled.Check
    @JvmStatic fun m(): ImageVector = Icons.Filled.ContentCopy
    @JvmStatic fun n(): ImageVector = Icons.Filled.ExpandLess
    @JvmStatic fun p(): ImageVector = Icons.Filled.Lock
}
