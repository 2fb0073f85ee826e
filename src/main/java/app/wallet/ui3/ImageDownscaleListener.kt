package app.wallet.ui3

import android.graphics.ImageDecoder
import kotlin.math.roundToInt

/** Decodes in software, immutable, scaled down so the longer side is at most 2048 px. */
class ImageDownscaleListener : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        decoder.isMutableRequired = false
        val max = maxOf(info.size.width, info.size.height)
        if (max > 2048) {
            // Aspect ratio is kept: 4096x3000 becomes 2048x1500. Images whose longer side is 2048
            // or less keep their size.
            val scale = 2048.toFloat() / max
            decoder.setTargetSize((info.size.width * scale).roundToInt(), (info.size.height * scale).roundToInt())
        }
    }
}
