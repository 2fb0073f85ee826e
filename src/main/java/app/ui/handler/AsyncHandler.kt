/*
 * Obtains an asynchronous Handler on the main looper through reflection on Handler.createAsync.
 * Initializing the object tries this once and turns any failure into null.
 */
package app.ui.handler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AsyncHandler {
    @JvmField
    val status: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Failures (e.g. no Handler.createAsync on this device) are swallowed
        val mainContext = runCatching {
            HandlerWrapper(createAsyncHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // Handler.createAsync(Looper) is a static method
        val result = Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper)
        return result as Handler
    }
}
