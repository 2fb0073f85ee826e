package com.google.crypto.tink.shaded.protobuf

import android.content.Context
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** App helpers that the build placed under this name; not part of Tink. */
object o0 {
    /**
     * Shows the biometric prompt with [negative] as its button (no device credential). [callback]
     * gets true on success and false when the prompt ends otherwise.
     */
    @JvmStatic
    fun v(activity: FragmentActivity, title: String, subtitle: String, negative: String, callback: (Boolean) -> Any?) {
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(negative)
            .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
            .build()
        val prompt = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                callback(true)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                callback(false)
            }
        }
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), prompt).authenticate(info)
    }

    /** The name of the device's biometric, for labels such as "Use Fingerprint". */
    @JvmStatic
    fun w(context: Context): String {
        val packageManager = context.packageManager
        return when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> "Fingerprint"
            packageManager.hasSystemFeature(PackageManager.FEATURE_FACE) -> "Face"
            else -> "Biometrics"
        }
    }
}
