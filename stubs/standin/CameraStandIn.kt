/*
 * setAnalyzer keeps every analyzer in one list that all instances share until reset, and show
 * hands a fresh FileFrame to the last one.
 */
package standin

import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import javax.imageio.ImageIO
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the phone's back camera. CameraX starts for real under Robolectric (Camera2 with no
 * camera hardware); this shadow of ImageAnalysis keeps the analyzer that the app sets, and
 * [show] hands it one frame made from an image file, as the camera would: a YUV_420_888 frame whose
 * Y plane is the picture's luminance. Tests enable it with
 * `@Config(shadows = [CameraStandIn::class], instrumentedPackages = ["androidx.camera.core"])`.
 */
@Implements(ImageAnalysis::class)
class CameraStandIn {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        analyzers += executor to analyzer
    }

    /**
     * Does nothing, unlike CameraX, which detaches the analyzer: a cleared analyzer stays in the
     * list and show still delivers to it.
     */
    @Implementation
    fun clearAnalyzer() {}

    companion object {
        private val analyzers = mutableListOf<Pair<Executor, ImageAnalysis.Analyzer>>()

        /** The latest analyzer gets a frame of [file] on its executor. */
        fun show(file: File) {
            val (executor, analyzer) = analyzers.last()
            executor.execute { analyzer.analyze(frame(file)) }
        }

        fun reset() = analyzers.clear()

        fun frame(file: File): ImageProxy = FileFrame(ImageIO.read(file))
    }

    private class FileFrame(picture: java.awt.image.BufferedImage) : ImageProxy {
        private val w = picture.width
        private val h = picture.height
        private val luma = ByteArray(w * h) { i ->
            val rgb = picture.getRGB(i % w, i / w)
            (((rgb shr 16 and 0xff) * 299 + (rgb shr 8 and 0xff) * 587 + (rgb and 0xff) * 114) / 1000).toByte()
        }
        private val chroma = ByteArray(((w + 1) / 2) * ((h + 1) / 2)) { 128.toByte() }
        var closed = false
        private var crop = Rect(0, 0, w, h)

        private val image = object : Image() {
            override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> =
                arrayOf(plane(luma, w), plane(chroma, (w + 1) / 2), plane(chroma, (w + 1) / 2))
            override fun close() { closed = true }
        }

        private fun plane(bytes: ByteArray, stride: Int) = object : Image.Plane() {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }

        override fun close() { closed = true }
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
        override fun getFormat() = image.format
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = image.planes.map { p ->
            object : ImageProxy.PlaneProxy {
                override fun getRowStride() = p.rowStride
                override fun getPixelStride() = p.pixelStride
                override fun getBuffer(): ByteBuffer = p.buffer
            }
        }.toTypedArray()
        override fun getImage(): Image = image
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            // Timestamp and rotation are always zero here, whereas CameraX reports the sensor's
            // timestamp and the frame's rotation.
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }
}
