/*
 * Hands out the executor that runs tasks on the given context's main thread.
 */
package J1

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** androidx.core.content.ContextCompat's statics. */
object a_2 {
    fun getMainExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
