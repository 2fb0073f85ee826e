/*
 * Loads a bitmap for the URL on the IO dispatcher and stores the result, which may be null, in the
 * given state.
 */
package app.wallet.ui4

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun iconBitmapLoader(context: Context, url: String, bitmapResult: MutableState<Bitmap?>) {
    bitmapResult.value = withContext(Dispatchers.IO, ResolveAddressContinuation(context, url, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Bitmap?)
}
