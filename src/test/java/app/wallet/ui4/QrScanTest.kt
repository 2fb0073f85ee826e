/*
 * Feeds generated QR images through the CameraStandIn shadow into the app's scanner code and
 * checks what the scan callbacks receive. Each image is drawn with ZXing into a temporary PNG and
 * handed to CameraStandIn.show. settle then pumps the main looper so that posted callbacks run.
 * Three paths are covered: a one-shot delivery where a later code is ignored, multi-part UR frames
 * merged into one string, and QrScanHandler turning a TON Connect link and a payment URI into UI
 * state.
 */
package app.wallet.ui4

import android.os.Looper
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
        // The loops below use the matrix's own width and height rather than assuming 300.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val picture = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        // Set modules become black pixels (0) and all others white (0xffffff), giving a plain RGB
        // image.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        return File.createTempFile("frame", ".png").also { ImageIO.write(picture, "png", it) }
    }

    /**
     * Idles the main looper up to 100 times with 20 ms sleeps, leaving early once done is true.
     * With the default condition it always runs all 100 rounds, about two seconds, so work on
     * other threads has time to post back.
     */
    private fun settle(done: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * The first settle waits for the provider future. The second gives the listener, which runs on
     * the main executor, a full round to bind the camera.
     */
    private fun bind(runnable: (com.google.common.util.concurrent.ListenableFuture<ProcessCameraProvider>) -> Runnable) {
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener(runnable(future), ContextCompat.getMainExecutor(activity))
        settle { future.isDone }
        settle()
    }

    @Test
    fun aScannedAddressIsDeliveredOnce() {
        val scanned = mutableStateOf<Any?>(null)
        // Both codes reach the same binding; the assertion expects only the first in results, so
        // the second must not reach the callback.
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
        // The scanner view's factory makes the preview and binds the camera when it is ready.
        CameraScannerFactory(mutableStateOf(null), activity, ScannerStandIn(), processing, mutableMapOf<Int, String>(), { r -> results += r }, 0)(activity)
        settle()
        // The parts are shown last first. The merged result must follow the indices 1-2 then 2-2,
        // giving abcd then efgh, and comes out lower-cased as a single UR.
        for (part in listOf("UR:TON-SIGNATURE/2-2/efgh", "UR:TON-SIGNATURE/1-2/abcd")) {
            CameraStandIn.show(qr(part))
            settle()
        }
        assertEquals(listOf("ur:ton-signature/abcdefgh"), results)
    }

    @Test
    fun aScannedConnectLinkOpensTonConnectAndAnAddressFillsTheRecipient() {
        val funded = FundedWallet(activity.application)
        val vm = AppViewModel(activity.application)
        val scanning = mutableStateOf(true)
        val qrData = mutableStateOf<TonConnectQrData?>(null)
        val manifest = mutableStateOf<DAppManifest?>(null)
        val showConnect = mutableStateOf(false)
        val chain = mutableStateOf<Blockchain?>(null)
        val address = mutableStateOf("")
        val found = mutableStateOf(false)
        val handler = QrScanHandler(
            vm, CoroutineScope(Dispatchers.IO), listOf(Blockchain.TON, Blockchain.ETHEREUM), scanning, qrData, manifest, showConnect, chain, address, found,
        )
        bind { CameraBindRunnable(it, mutableStateOf(null), activity, PreviewView(activity), activity, ScannerStandIn(), mutableStateOf<Any?>(null), handler) }
        // The request is URL-encoded JSON whose manifestUrl points at the funded wallet's test
        // server; the asserted manifest name comes from there.
        val request = URLEncoder.encode("""{"manifestUrl":"${funded.net.base}/files/tonconnect-manifest.json","items":[{"name":"ton_addr"}]}""", "UTF-8")
        // The id is 64 hex characters and must come back unchanged as the parsed clientId.
        CameraStandIn.show(qr("tc://?v=2&id=${"ab".repeat(32)}&r=$request"))
        // When showConnect turns true, scanning must already be off and the manifest fetched.
        settle { showConnect.value }
        assertEquals(listOf(false, "ab".repeat(32), "Example dApp"), listOf(scanning.value, qrData.value?.clientId, manifest.value?.name))

        // The handler is a plain function of the scanned text, so this payment URI skips the
        // camera. The scheme picks the chain, and the address is taken without the query.
        handler("ethereum:0x52908400098527886E0F7030069857D2E4169EE7?value=1")
        assertEquals(listOf(Blockchain.ETHEREUM, "0x52908400098527886E0F7030069857D2E4169EE7", true), listOf(chain.value, address.value, found.value))
        // Closed here because this is the only test in the class that creates a FundedWallet.
        funded.close()
    }
}
