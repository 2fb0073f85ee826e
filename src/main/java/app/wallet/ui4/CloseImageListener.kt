package app.wallet.ui4

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Generic over T, so one listener fits a Task of any result type.
 */
class CloseImageListener<T>(
    val imageProxy: ImageProxy,
    val variant: Int,
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        // Every variant releases the analysed frame once the scan task is done.
        this.imageProxy.close()
    }
}
