/*
 * Runs the Keystone connect flow through scripted Launcher steps with camera and barcode shadows.
 * The script covers opening the camera, choosing Keystone, typing a PIN twice, declining the
 * biometric offer, scanning the account QR twice and connecting. It then checks that exactly one
 * wallet exists, marked as Keystone, with the expected TON address and derivation path, and that
 * the typed PIN is stored.
 */
package app.wallet.ui4

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.launcher.Launcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BarcodeScanningStandIn
import standin.CameraStandIn

/** The Keystone connect stages from the welcome screen: PIN, biometric offer, instructions, camera, account found. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w411dp-h891dp-xxhdpi",
    shadows = [CameraStandIn::class, BarcodeScanningStandIn::class],
    instrumentedPackages = ["androidx.camera.core", "com.google.mlkit.vision.barcode"],
)
class KeystoneConnectTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The launcher is used inside use, so it is closed even when an assertion fails.
     */
    @Test
    fun theScannedAccountQrConnectsAWatchAndSignWallet() = Launcher(compose) {}.use { launcher ->
        listOf("camera", "click Connect Keystone 3 Pro").forEach(launcher::step)
        // The six-digit PIN is entered twice, one click step per digit.
        repeat(2) { "123456".forEach { launcher.step("click $it") } }
        // The QR is scanned, Scan again is tapped, and it is scanned a second time before Connect;
        // the final step waits 2000.
        listOf("click Not now", "click Scan QR code", "keystone account", "click Scan again", "keystone account", "click Connect", "wait 2000")
            .forEach(launcher::step)
        // single fails unless exactly one wallet was stored.
        val wallet = runBlocking { launcher.activity().appViewModel.walletService.getAll() }.single()
        assertEquals(true, wallet.isKeystone)
        assertEquals("UQAqbua3_0G_7K_jgzhjJceolfT-TONGsY65wUoBUtZinP1w", wallet.address(Blockchain.TON))
        assertEquals("m/44'/607'/0'", wallet.keystonePath)
        // The PIN typed during the flow is the one PinManager now accepts.
        assertEquals(true, app.briveno.wallet.core.security.PinManager.verifyPin("123456"))
    }
}
