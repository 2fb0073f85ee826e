package app.wallet.ui4

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CameraStandIn
import standin.ScannerStandIn

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraStandIn::class], instrumentedPackages = ["androidx.camera.core"])
class QrScanTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val results = mutableListOf<String>()

    @Before
    fun setUp() {
        CameraStandIn.reset()
        // What the manifest's MlKitInitProvider does at start; it runs once per process.
        MlKitContext.initializeIfNeeded(activity.applicationContext)
    }

    private fun qr(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val picture = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        return File.createTempFile("frame", ".png").also { ImageIO.write(picture, "png", it) }
    }

    private fun settle(done: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun bind(runnable: (com.google.common.util.concurrent.ListenableFuture<ProcessCameraProvider>) -> Runnable) {
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener(runnable(future), ContextCompat.getMainExecutor(activity))
        settle { future.isDone }
        settle()
    }

    @Test
    fun aScannedAddressIsDeliveredOnce() {
        val scanned = mutableStateOf<Any?>(null)
        bind { CameraBindRunnable(it, mutableStateOf(null), activity, PreviewView(activity), activity, ScannerStandIn(), scanned, { r -> results += r }) }
        CameraStandIn.show(qr("ton://transfer/UQBvW8Z5huBkMJYdnfAEM5JqTNkuWX3diqYENkWsIL0XggGG"))
        settle()
        CameraStandIn.show(qr("0x52908400098527886E0F7030069857D2E4169EE7"))
        settle()
        assertEquals(listOf("ton://transfer/UQBvW8Z5huBkMJYdnfAEM5JqTNkuWX3diqYENkWsIL0XggGG"), results)
    }

    @Test
    fun keystoneSignatureQrPartsAreMerged() {
        val processing = mutableStateOf(false)
        bind { CameraStarter(it, mutableStateOf(null), activity, PreviewView(activity), activity, ScannerStandIn(), processing, mutableMapOf<Int, String>(), { r -> results += r }, 0) }
        for (part in listOf("UR:TON-SIGNATURE/2-2/efgh", "UR:TON-SIGNATURE/1-2/abcd")) {
            CameraStandIn.show(qr(part))
            settle()
        }
        assertEquals(listOf("ur:ton-signature/abcdefgh"), results)
    }
}
