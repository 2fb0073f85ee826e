/*
 * Runs one scripted session under Robolectric when a script path is given in the script system
 * property, and otherwise skips. The class config fixes the screen size and density. It replaces
 * camera, barcode scanning and WebView with the listed shadow classes, and it instruments the
 * camera and barcode packages so those shadows reach their classes.
 */
package app.briveno.wallet.launcher

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BarcodeScanningStandIn
import standin.CameraStandIn
import standin.WebViewStandIn
import java.io.File

/** Runs the script that -Dscript names (see README, "Start"); without one there is nothing to run. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w411dp-h891dp-xxhdpi",
    shadows = [CameraStandIn::class, BarcodeScanningStandIn::class, WebViewStandIn::class],
    instrumentedPackages = ["androidx.camera.core", "com.google.mlkit.vision.barcode"],
)
class LauncherRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val script = System.getProperty("script")
        // assumeTrue marks the test skipped rather than failed when the property is absent.
        assumeTrue(script != null)
        // use closes the Launcher after play returns or throws.
        Launcher(compose).use { it.play(File(script!!)) }
    }
}
