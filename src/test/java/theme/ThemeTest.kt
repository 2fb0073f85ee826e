/*
 * Checks that AppTheme paints the light and the dark background colours. One test does this on a
 * sheet of the app's own components, and the other does it across the running app when the theme
 * setting changes. Both tests read pixels by drawing the activity's decor view into an ARGB
 * bitmap, which gives real pixels only under the native graphics mode set on the class. The
 * qualifiers fix the screen at 360 by 640 dp at xhdpi.
 */
package theme

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalanceWallet
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.dp
import app.briveno.wallet.launcher.Launcher
import app.briveno.wallet.core.models.Blockchain
import app.wallet.query.ThemeMode
import app.wallet.ui.TransferSummaryContent
import app.wallet.ui4.TitleSubtitleRow
import b3.RejectButton
import b3.TotalAmountRow
import components.ActionButton
import components.GlassCard
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ThemeTest {
    /**
     * An empty rule starts no activity of its own. Draw builds its activities through Robolectric,
     * the launcher is handed the rule, and both use it to wait for idle.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Draws a sheet of the app's own pieces under AppTheme and saves it as a PNG. */
    private fun draw(dark: Boolean): Bitmap {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            AppTheme(dark) {
                Column(
                    Modifier.fillMaxSize().screenBackground().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    TitleSubtitleRow(Icons.Rounded.AccountBalanceWallet, "Main wallet", "EQD4FPq-PRDieyQKkizFTRtSDyucUIqrj0v_zXJmqaDp6_0t")
                    GlassCard(Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            TransferSummaryContent(false, null, "EQD4FPq-PRDieyQKkizFTRtSDyucUIqrj0v_zXJmqaDp6_0t", "Main",
                                "UQBvW8Z5huBkMJYdnfAEM5JqTNkuWX3diqYENkWsIL0XggGG", Blockchain.TON, accentColor(), "0.0052 TON", "Coffee")
                        }
                    }
                    TotalAmountRow(false, 1.5)
                    ActionButton("Confirm", {}, Modifier.fillMaxWidth())
                    Box(Modifier.fillMaxWidth().height(48.dp)) { RejectButton(false) }
                }
            }
        }
        // Lets composition, layout and drawing settle before the view is captured; a bitmap drawn
        // earlier could miss the content.
        compose.waitForIdle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The folder comes from the screenshot.dir system property, or target/screenshots when
        // that is unset, and is created if missing. The light and dark sheets get separate file
        // names, so the two calls don't overwrite each other.
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        File(dir, if (dark) "theme-dark.png" else "theme-light.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Tears the activity down so the second call to draw starts with a fresh one; the bitmap
        // already drawn stays with the caller.
        controller.pause().stop().destroy()
        return bitmap
    }

    @Test
    fun screenDrawsTheLightOrTheDarkPalette() {
        val light = draw(dark = false)
        val dark = draw(dark = true)
        // A pixel of the screen background between the rows, below the button.
        val x = light.width / 2
        val y = light.height - 8
        // Both sheets are drawn under the same qualifiers, so the coordinates taken from the light
        // bitmap also fit the dark one.
        assertEquals(BackgroundLight.toArgb(), light.getPixel(x, y))
        assertEquals(BackgroundDark.toArgb(), dark.getPixel(x, y))
    }

    @Test
    fun theThemeSettingSetsTheAppsColoursFromTheStart() {
        Launcher(compose) {}.use { launcher ->
            launcher.seedWallet("Main", "123456")
            launcher.start().advance(300)            // the lock screen, on the screen background
            val viewModel = launcher.activity().appViewModel
            // Dark, light, dark switches the palette in both directions, so a setting that took
            // effect only once, or only one way, fails.
            for (mode in listOf(ThemeMode.DARK, ThemeMode.LIGHT, ThemeMode.DARK)) {
                viewModel.setThemeMode(mode)
                launcher.advance(500)
                val view = launcher.activity().window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val background = if (mode == ThemeMode.DARK) BackgroundDark else BackgroundLight
                // Takes the pixel two in from the left edge, halfway down the lock screen, as the
                // background.
                assertEquals(background.toArgb(), bitmap.getPixel(2, view.height / 2))
            }
        }
    }
}
