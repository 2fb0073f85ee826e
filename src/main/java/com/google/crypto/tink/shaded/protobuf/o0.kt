package com.google.crypto.tink.shaded.protobuf

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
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
    fun v(activity: FragmentActivity, title: String, subtitle: String, negative: String, callback: (Boolean) -> kotlin.Any?) {
        // The prompt's fragment is added on the main thread; a caller resumed elsewhere is moved there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ContextCompat.getMainExecutor(activity).execute { v(activity, title, subtitle, negative, callback) }
            return
        }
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

    /** Lower-case hex of [bytes]. */
    @JvmStatic
    fun g0(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    /** Bytes of a hex string, or null when its length is odd or a digit is not hex. */
    @JvmStatic
    fun Q(hex: String): ByteArray? {
        if (hex.length % 2 != 0) return null
        return ByteArray(hex.length / 2) { i ->
            val hi = Character.digit(hex[2 * i], 16)
            val lo = Character.digit(hex[2 * i + 1], 16)
            if (hi < 0 || lo < 0) return null
            ((hi shl 4) or lo).toByte()
        }
    }

    /** Sets a flag state, as the decompiled code writes one. */
    @JvmStatic
    fun c(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** c under the other name that the decompiled code calls it by. */
    @JvmStatic
    fun p(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = c(state, value)
}
