/*
 * When a() or invoke() runs, creates an ARGB bitmap of side a_2.H(size) and draws the source into
 * it, scaled to cover the square and shifted by the pan. It writes the bitmap as JPEG with quality
 * 88 to WalletFiles.imageFile and increments WalletFiles.savedImageCount only if that write
 * succeeds. onSaved receives the bitmap even when drawing is skipped or the write fails.
 */
package app.wallet.ui3

import A4.a_2
import G4.g_2
import O0.c_2
import app.wallet.query.WalletFiles
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import java.io.FileOutputStream
import w0.U_2
import w0.f
import w0.i
import w0.X_2

/**
 * Renders [bitmap] center-cropped into a square of [size] pixels, applying the
 * current zoom ([scale]) and pan ([offset]), saves it as JPEG when [path] is not
 * blank and hands the result to [onSaved].
 */
class ThumbnailSaver(
    val bitmap: Bitmap,
    val size: Float,
    val context: Context,
    val path: String,
    val onSaved: (Bitmap) -> Unit,
    val scale: X_2,
    val offset: U_2<Any?>
) : y4.a_2 {
    override fun a(): Any = invoke()


    override fun invoke(): Any {
        val imageCounter = WalletFiles.savedImageCount
        val scale = scale.f()

        // offset.value must be a c_2; any other value makes the cast throw before anything is
        // drawn.
        val offX = c_2.e((offset.value as c_2).a_3)
        val offY = c_2.f((offset.value as c_2).a_3)

        val thumbSize = a_2.H(size)
        val original = bitmap
        val result = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888)

        val origW = original.width.toFloat()
        val origH = original.height.toFloat()

        // A source with a zero side skips drawing, so a blank bitmap is still saved and passed on.
        if (origW > 0f && origH > 0f) {
            val canvas = Canvas(result)

            // Cover scale example: for a 200x100 source and thumbSize 100, fitScale = max(0.5, 1)
            // = 1. With scale 1, scaledW = 200 and left = -50 + offX, so the overflow falls
            // outside the square.
            val fitScale = maxOf(thumbSize / origW, thumbSize / origH)

            val scaledW = origW * fitScale * scale
            val scaledH = origH * fitScale * scale

            val left = (thumbSize - scaledW) / 2f + offX
            val top = (thumbSize - scaledH) / 2f + offY

            val dest = RectF(left, top, left + scaledW, top + scaledH)

            canvas.drawBitmap(
                original,
                null,
                dest,
                Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            )
        }

        val ctx = context
        val fileName = path

        if (!g_2.p0(fileName)) {
            try {
                val file = WalletFiles.imageFile(ctx, fileName)
                val out = FileOutputStream(file)
                out.use {
                    result.compress(Bitmap.CompressFormat.JPEG, 88, it)
                }

                // Reached only after compress finishes without throwing; the catch below leaves
                // the counter unchanged.
                val imageCount = imageCounter.f()
                imageCounter.i(imageCount + 1)
            } catch (t: Exception) {
                // ignore
            }
        }

        onSaved(result)
        return Unit
    }
}
