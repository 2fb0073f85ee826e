/*
 * Stand-in for the person at the device when the app asks for biometrics or the device
 * credential. Robolectric's BiometricPrompt shadow holds the prompt that androidx.biometric
 * shows; answer() ends it with success or with the user cancelling, as a test or the start's
 * script says. enroll() makes the device report strong biometrics and a secure lock screen.
 */
package standin

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

object UserAuthStandIn {
    @JvmStatic
    fun enroll(context: Context) {
        val biometrics: ShadowBiometricManager = Shadow.extract(context.getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(true)
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
    }

    /** True while a prompt waits for an answer. */
    @JvmStatic
    fun isPrompting(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowBiometricPrompt.getCurrentPrompt() != null
    }

    @JvmStatic
    fun answer(success: Boolean) {
        check(isPrompting()) { "no authentication prompt is showing" }
        if (success) {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        } else {
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
