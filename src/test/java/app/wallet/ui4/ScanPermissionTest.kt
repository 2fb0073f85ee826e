/*
 * Shows BarcodeCamera inside a Compose dialog while the camera permission is missing. It checks
 * that the camera-access notice is displayed and that exactly the CAMERA permission was requested.
 * It then grants the permission and delivers the result to the activity, after which the notice
 * must be gone.
 */
package app.wallet.ui4

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.briveno.wallet.registerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CameraStandIn

/** The scanner asks for the camera; once the user allows it, the camera view replaces the notice. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraStandIn::class], instrumentedPackages = ["androidx.camera.core"])
class ScanPermissionTest {
    @get:Rule(order = 0)
    val register = registerActivity(ComponentActivity::class.java)

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theCameraIsAskedForAndTheScannerStartsWhenItIsGranted() {
        compose.setContent { androidx.compose.ui.window.Dialog({}) { BarcodeCamera {} } }
        // Initialized after setContent and before the grant, so ML Kit is ready by the time the
        // scanner starts.
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(compose.activity)
        compose.onNodeWithText("Camera access", substring = true).assertExists()
        // The shadow records the activity's last permission request, including its request code.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Granting in the shadow changes no UI by itself. The result has to arrive with the same
        // request code for the pending request to be matched.
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        compose.onNodeWithText("Camera access", substring = true).assertDoesNotExist()
    }
}
