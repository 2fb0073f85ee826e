package input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.nio.ByteBuffer
import java.util.UUID

/** A Keystone signature: the request it answers and the Ed25519 signature. */
class TonSignature(val requestId: UUID?, val signature: ByteArray)

/** Keyboard helpers on a view, and the Keystone signature reader. */
object WalletUiUtils {
    /** Hides the soft keyboard of the view's window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Reads a "ur:ton-signature/..." (request id under key 1, signature under key 2); throws on anything else. */
    @JvmStatic
    fun parseTonSignature(text: String): TonSignature {
        val map = Z0.HdKeyUr.payload(text, "ton-signature") as? Map<*, *> ?: throw IllegalArgumentException("Bad signature UR")
        val id = (map[1L] as? ByteArray)?.let { ByteBuffer.wrap(it).run { UUID(long, long) } }
        return TonSignature(id, map[2L] as? ByteArray ?: throw IllegalArgumentException("No signature"))
    }
}
