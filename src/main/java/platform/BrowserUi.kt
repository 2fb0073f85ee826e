package platform

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The clipboard of the secret sheets (SendValueAction). */
object BrowserUi {
    /** Copies [text]; [scope] empties the clipboard a minute later if it still holds the secret. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String, scope: CoroutineScope) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("secret", text))
        scope.launch {
            delay(60_000)
            if (clipboard.primaryClip?.getItemAt(0)?.text?.toString() == text) clipboard.clearPrimaryClip()
        }
    }
}
