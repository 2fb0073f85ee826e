package L2

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import com.google.common.util.concurrent.ListenableFuture
import w0.callComposable

/** Statics of several library classes that the shrinker merged into one. */
object e_2 {
    /** TextUnitKt's Int.sp, packed as the compiled code passes text units. */
    @JvmStatic
    fun G(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /** painterResource(id). */
    @JvmStatic
    fun Q(id: Int, composer: Composer, changed: Int): Painter = callComposable(composer) { painterResource(id) }

    /** rememberScrollState(). */
    @JvmStatic
    fun T(composer: Composer): ScrollState = callComposable(composer) { rememberScrollState() }

    /** Modifier.verticalScroll(state). */
    @JvmStatic
    fun Y(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** Icons.AutoMirrored.Filled.ArrowBack. */
    @JvmStatic
    fun B(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    /** Icons.Filled.ArrowDownward. */
    @JvmStatic
    fun C(): ImageVector = Icons.Filled.ArrowDownward

    /** ProcessCameraProvider.getInstance. */
    @JvmStatic
    fun E(context: Context): ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)

    /**
     * detectDragGesturesAfterLongPress with the callbacks of [gesture]: the start and drag
     * callbacks get the offset and the change as the compiled code reads them (the start's offset
     * as O0.c_2, which WalletActionHandler's variant 2 casts it to; the drag's as O0.Offset, b1.r_2).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun n(scope: PointerInputScope, gesture: Z.F_2) = scope.detectDragGesturesAfterLongPress(
        onDragStart = { (gesture.onDragStart as (Any?) -> Any?)(O0.c_2(pack(it))) },
        onDragEnd = { gesture.onDragEnd() },
        onDragCancel = { gesture.onDragCancel() },
        onDrag = { change, amount -> (gesture.onDrag as (Any?, Any?) -> Any?)(b1.r_2(change), O0.Offset(pack(amount))) },
    )

    /** An offset packed as Compose packs it: x in the high 32 bits, y in the low ones. */
    private fun pack(offset: androidx.compose.ui.geometry.Offset): Long =
        (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** The sheets' filled button (Z0.c_2.p) as the name sheet calls it. */
    @JvmStatic
    fun d(text: String, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, flag: Boolean, composer: Composer, changed: Int, mask: Int) =
        Z0.c_2.p(text, onClick, modifier, enabled, flag, composer, changed, mask)
}
