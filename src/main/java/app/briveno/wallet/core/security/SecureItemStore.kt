package app.briveno.wallet.core.security

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import android.util.Base64
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import crypto.CryptoException

/**
 * Seed phrases, private keys and the PIN items, each under "<id>.<type>" in preferences encrypted
 * with a master key in the Android Keystore. Secrets are handed out only after the user has
 * authenticated with biometrics or the device credential; a failed or cancelled prompt hands out
 * null.
 */
object SecureItemStore {
    private const val PREFS_FILE = "saltix_secure_items"
    private const val MASTER_KEY_ALIAS = "saltix_items_master"

    @Volatile
    private lateinit var store: SharedPreferences

    /** Opens the stores. Called at start, before anything else here is used. */
    @JvmStatic
    fun init(context: Context) {
        val masterKey = MasterKey.Builder(context, MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        store = EncryptedSharedPreferences.create(
            context,
            PREFS_FILE,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
        AuthBoundKeyStore.init(context)
    }

    @JvmStatic
    fun getStore(): SharedPreferences = store

    @JvmStatic
    fun saveItem(type: KeyType, data: ByteArray, id: String) {
        store.edit().putString(itemName(type, id), Base64.encodeToString(data, Base64.NO_WRAP)).apply()
    }

    internal fun getItem(type: KeyType, id: String): ByteArray? =
        store.getString(itemName(type, id), null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    @JvmStatic
    fun removeItem(type: KeyType, id: String) {
        store.edit().remove(itemName(type, id)).apply()
    }

    /** TON-native seeds are kept apart from BIP39 ones; both come back through authenticateSeed. */
    @JvmStatic
    fun storeSeedPhrase(mnemonic: String, walletId: String, isTON: Boolean) {
        saveItem(if (isTON) KeyType.TON_SEED_PHRASE else KeyType.SEED_PHRASE, mnemonic.toByteArray(Charsets.UTF_8), walletId)
    }

    /** The hex tweak of a vanity wallet. Throws when the wallet has none. */
    @JvmStatic
    fun getVanityTweak(walletId: String): String =
        getItem(KeyType.VANITY_TWEAK, walletId)?.toString(Charsets.UTF_8)
            ?: throw CryptoException("No vanity tweak for wallet $walletId")

    /** Asks the user to authenticate, then hands [listener] the wallet's seed phrase, or null. */
    @JvmStatic
    fun authenticateSeed(activity: FragmentActivity, walletID: String, title: String, subtitle: String, listener: (String?) -> Any?) {
        prompt(activity, title, subtitle) { ok -> listener(if (ok) readSeed(walletID) else null) }
    }

    /** The same as authenticateSeed, for confirming a transaction with [message] shown. */
    @JvmStatic
    fun authenticate(activity: FragmentActivity, walletId: String, title: String, message: String, callback: (String?) -> Any?) {
        authenticateSeed(activity, walletId, title, message, callback)
    }

    /**
     * Asks the user to authenticate, then hands [listener] the wallet's private key, or null. The
     * authentication-bound copy is read first; the other copy serves when the Keystore has lost
     * that key (for example after new biometrics were enrolled).
     */
    @JvmStatic
    fun authenticatePrivateKey(activity: FragmentActivity, walletID: String, title: String, subtitle: String, listener: (ByteArray?) -> Any?) {
        prompt(activity, title, subtitle) { ok ->
            listener(
                if (ok) {
                    runCatching { AuthBoundKeyStore.decryptItem("$walletID.auth_privkey") }.getOrNull()
                        ?: getItem(KeyType.PRIVATE_KEY, walletID)
                } else {
                    null
                }
            )
        }
    }

    private fun readSeed(walletId: String): String? =
        (getItem(KeyType.SEED_PHRASE, walletId) ?: getItem(KeyType.TON_SEED_PHRASE, walletId))?.toString(Charsets.UTF_8)

    private fun itemName(type: KeyType, id: String) = "$id.${type.name.lowercase()}"

    /** Biometrics or the device credential; [onResult] runs once on the main thread. */
    private fun prompt(activity: FragmentActivity, title: String, subtitle: String, onResult: (Boolean) -> Unit) {
        // Strong biometrics together with the device credential are offered from Android 11 on.
        val authenticators = Authenticators.DEVICE_CREDENTIAL or
            if (Build.VERSION.SDK_INT >= 30) Authenticators.BIOMETRIC_STRONG else Authenticators.BIOMETRIC_WEAK
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(authenticators)
            .build()
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onResult(true)

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onResult(false)
        }
        val show = { BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(info) }
        // The prompt belongs to the activity's thread; a job that resumed elsewhere hands it over.
        if (Looper.myLooper() == Looper.getMainLooper()) show() else ContextCompat.getMainExecutor(activity).execute(show)
    }
}
