package input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import w0.callComposable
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

    /** The label on a width by height badge filled with a gradient from startColor to endColor. */
    @JvmStatic
    fun ColoredLabel(label: String, startColor: Long, endColor: Long, width: Float, height: Float, composer: Composer, changed: Int) =
        callComposable(composer) {
            Box(
                Modifier.size(width.dp, height.dp).background(
                    Brush.linearGradient(listOf(Color(startColor.toULong()), Color(endColor.toULong()))), RoundedCornerShape(8.dp),
                ),
                contentAlignment = Alignment.Center,
            ) { Text(label, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold) }
        }

    /** [content] at [amount] opacity (0 to 1); a tap runs [onClick]. */
    @JvmStatic
    fun AmountControl(amount: Float, onClick: () -> Any?, content: E0.c_2, composer: Composer, changed: Int) =
        callComposable(composer) {
            Box(Modifier.alpha(amount.coerceIn(0f, 1f)).clickable { onClick() }, contentAlignment = Alignment.Center) {
                content.lambda.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }

    /** An icon button with [icon], greyed out unless [enabled]. */
    @JvmStatic
    fun IconActionButton(icon: androidx.compose.ui.graphics.vector.ImageVector, enabled: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            androidx.compose.material3.IconButton({ onClick() }, enabled = enabled) { androidx.compose.material3.Icon(icon, null) }
        }

    /** Modifier.clip(shape). */
    @JvmStatic
    fun clip(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape): Modifier = modifier.clip(shape)
}
