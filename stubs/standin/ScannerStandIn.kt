/*
 * Both Image-based process calls run decode synchronously and wrap its list in an
 * already-completed task; every other overload throws.
 */
package standin

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.nio.ByteBuffer

/**
 * Stand-in for ML Kit's barcode scanner, whose decoder is a native model that Robolectric cannot
 * load. It reads the Y plane of the frame it is given and decodes a QR code with ZXing; the task
 * holds the codes found, an empty list when there is none, as ML Kit's does.
 */
class ScannerStandIn : BarcodeScanner {
    var closed = false

    /**
     * A bitmap or byte-buffer InputImage has no mediaImage, so this fails where ML Kit would scan
     * it.
     */
    override fun process(image: InputImage): Task<List<Barcode>> = Tasks.forResult(decode(image.mediaImage!!))

    override fun process(image: Image, rotationDegrees: Int): Task<List<Barcode>> = Tasks.forResult(decode(image))

    private fun decode(image: Image): List<Barcode> {
        val y = image.planes[0]
        val bytes = ByteArray(y.buffer.remaining()).also { y.buffer.duplicate().get(it) }
        val source = PlanarYUVLuminanceSource(bytes, y.rowStride, image.height, 0, 0, image.width, image.height, false)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: NotFoundException) {
            return emptyList()
        }
        return listOf(Barcode(QrSource(text)))
    }

    private class QrSource(private val text: String) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        /**
         * Always TYPE_TEXT with no bounds or corners, even for a URL, where ML Kit classifies the
         * content and locates the code.
         */
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = text
        override fun getRawValue() = text
        override fun getRawBytes(): ByteArray = text.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    }

    override fun close() { closed = true }
    override fun getDetectorType() = Detector.TYPE_BARCODE_SCANNING
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()
    override fun process(image: MlImage): Task<List<Barcode>> = throw UnsupportedOperationException()
    override fun process(bitmap: Bitmap, rotationDegrees: Int): Task<List<Barcode>> = throw UnsupportedOperationException()
    override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<List<Barcode>> = throw UnsupportedOperationException()
    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): Task<List<Barcode>> =
        throw UnsupportedOperationException()
}
