/*
 * Checks that the Avatar settings row, with no avatar set, starts a picker activity and crops the
 * returned photo to a square for saving. The saved file is decoded and its pixels are sampled to
 * prove the crop came from the middle. A second tap must show the saved avatar without starting
 * another activity. The image comes back through Robolectric's shadow of the activity's result.
 */
package app.wallet.ui3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.registerActivity
import app.wallet.query.WalletFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics mode makes Bitmap hold and decode real pixels, which the colour checks below
 * need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarSheetTest {
    @get:Rule(order = 0) val register = registerActivity(ComponentActivity::class.java)

    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    private fun tap(text: String) = rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Settings' Avatar row with no avatar yet opens the photo picker; the picked photo (red left half,
     * blue right half, twice as wide as high) is saved as the wallet's square avatar, cut from its
     * middle, and the row shows it again from the file.
     */
    @Test
    fun pickedPhotoIsSavedAsTheSquareCrop() {
        // The wallet starts with no avatar, so the first tap opens the picker.
        val wallet = mutableStateOf<WalletEntity?>(WalletEntity("w1", "Main"))
        val photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 400) for (y in 0 until 200) setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
        }
        // PNG is lossless, so the file keeps the exact two-colour halves.
        val file = File(rule.activity.cacheDir, "photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        rule.setContent { AvatarSettingsRow(false, wallet) }
        tap("Avatar")
        rule.waitForIdle()
        val activity = shadowOf(rule.activity)
        val request = activity.nextStartedActivityForResult
        // Feeds the picked file's Uri back as the result of the captured request, as the picker
        // itself would.
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The crop sheet titled Profile avatar can take a while to decode the photo, so this waits
        // up to 20 s.
        rule.waitUntil(20_000) { rule.onAllNodesWithTextCount("Profile avatar") > 0 }
        tap("Save")
        rule.waitForIdle()

        val saved = BitmapFactory.decodeFile(WalletFiles.walletFile(rule.activity, "w1").path)
        // A square output shows the 400×200 photo was cropped rather than scaled.
        assertEquals(saved.width, saved.height)
        val middle = saved.height / 2
        // A centred square of the photo spans x 100 to 300, so the crop's quarter point maps to x
        // 150 (red) and its three-quarter point to x 250 (blue). The thresholds allow for
        // resampling.
        assertTrue(Color.red(saved.getPixel(saved.width / 4, middle)) > 200 && Color.blue(saved.getPixel(saved.width / 4, middle)) < 60)
        assertTrue(Color.blue(saved.getPixel(saved.width * 3 / 4, middle)) > 200 && Color.red(saved.getPixel(saved.width * 3 / 4, middle)) < 60)

        tap("Avatar")
        rule.waitUntil(20_000) { rule.onAllNodesWithTextCount("Profile avatar") > 0 }
        // No new activity request means the second tap reused the saved avatar.
        assertEquals(null, activity.nextStartedActivityForResult)
    }

    /**
     * Counts the nodes whose text equals the given string, for use as a wait condition.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
