package Z4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.ui.graphics.vector.ImageVector
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Statics of several library classes that the shrinker merged into one. */
object l_2 {
    /** kotlin.ResultKt.throwOnFailure: [result] is a continuation's raw result (or a boxed Result). */
    @JvmStatic
    fun v0(result: Any?) {
        if (result is Result<*>) result.getOrThrow() else Result.success(result).getOrThrow()
    }

    /** Icons.Filled.ArrowUpward. */
    @JvmStatic
    fun f0(): ImageVector = Icons.Filled.ArrowUpward

    /** okhttp3.MediaType's parse. */
    @JvmStatic fun d0(value: String): MediaType = value.toMediaType()
}
