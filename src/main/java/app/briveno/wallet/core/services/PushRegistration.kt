/*
 * Keeps a device ID and the FCM token in private SharedPreferences and posts them, together with a
 * summary of every wallet in the local database, to a push server as JSON. The register and
 * unregister methods each launch a coroutine on one shared IO scope and return at once, catching
 * and logging every error, so callers never see failures. Token refreshes store the new token
 * first and then re-register, and the device ID is created lazily on first use and reused by both
 * register and unregister.
 */
package app.briveno.wallet.core.services

import android.content.Context
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.storage.AppDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Registers the device's FCM token with the push server so TON blockchain
 * activity can be pushed to this device.
 *
 * Called:
 * - On FCM token refresh (SaltixFirebaseService.onNewToken)
 */
object PushRegistration {

    private const val TAG = "PushReg"
    /**
     * This is read each time a request URL is built, so changing it affects only requests started
     * afterwards.
     */
    @JvmStatic var PUSH_SERVER = "https://push.wallet-service.example"
    private const val PREFS_NAME = "saltix_push"
    private const val KEY_DEVICE_ID = "device_id"
    private const val KEY_FCM_TOKEN = "fcm_token"

    /**
     * One client serves every request, and the 10-second connect and read limits bound how long
     * each blocking execute can hold an IO thread.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    private val gson = Gson()
    private val jsonType = "application/json".toMediaType()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls, and
     * Dispatchers.IO suits the blocking OkHttp execute calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Get or create a stable device ID stored in SharedPreferences */
    private fun getOrCreateDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        var id = prefs.getString(KEY_DEVICE_ID, null)
        // Only the first call creates a random UUID; apply writes to disk in the background, but
        // SharedPreferences serves the new value from memory at once, so later calls get the same
        // ID.
        if (id == null) {
            id = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        }
        return id
    }

    /** Determine wallet type string for an entity */
    private fun walletType(entity: WalletEntity): String = when {
        entity.isKeystone -> "keystone"
        entity.isWatchOnly -> "watch"
        entity.parentWalletID != null && entity.isSingleChain -> "child"
        entity.parentWalletID != null -> "passphrase"
        else -> "root"
    }

    /** Get the current FCM token, waiting if necessary */
    suspend fun getToken(): String? {
        // Turns the Firebase Task into a plain value by blocking the current thread on a latch; if
        // the task has not completed within 5 seconds, await returns and result is still null.
        return try {
            val task = FirebaseMessaging.getInstance().token
            var result: String? = null
            val latch = java.util.concurrent.CountDownLatch(1)
            task.addOnCompleteListener { t ->
                result = if (t.isSuccessful) t.result else null
                latch.countDown()
            }
            latch.await(5, java.util.concurrent.TimeUnit.SECONDS)
            result
        } catch (e: Exception) {
            AppLogger.log(TAG, "Failed to get FCM token: ${e.message}")
            null
        }
    }

    /** Called when FCM assigns a new token */
    fun onTokenRefresh(context: Context, newToken: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // register reads the stored token first, and asks FirebaseMessaging only while none is stored.
        prefs.edit().putString(KEY_FCM_TOKEN, newToken).apply()
        // Re-register with new token
        register(context)
    }

    /** Register/update the device registration on the push server */
    fun register(context: Context) {
        scope.launch {
            try {
                // The token comes from preferences, then from FirebaseMessaging; if both give
                // null, the coroutine ends without sending anything.
                val token = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_FCM_TOKEN, null)
                    ?: getToken() ?: return@launch
                val deviceId = getOrCreateDeviceId(context)
                val db = AppDatabase.getInstance(context)
                val wallets = db.walletDao().getAllWallets()

                // Each wallet is reduced to four fields, with its type string taken from
                // walletType.
                val walletMaps = wallets.map { w ->
                    mapOf(
                        "id" to w.id,
                        "name" to w.name,
                        "type" to walletType(w),
                        "addresses" to w.addresses
                    )
                }

                val body = gson.toJson(mapOf(
                    "device_id" to deviceId,
                    "token" to token,
                    "wallets" to walletMaps
                ))

                val request = Request.Builder()
                    .url("$PUSH_SERVER/api/register")
                    .post(body.toRequestBody(jsonType))
                    .build()

                // execute blocks until a response arrives or a timeout throws; the status code is
                // only logged, so a server error is not retried.
                val response = client.newCall(request).execute()
                AppLogger.log(TAG, "Register: ${response.code} (${walletMaps.size} wallets)")
                response.close()
            } catch (e: Exception) {
                AppLogger.log(TAG, "Register failed: ${e.message}")
            }
        }
    }

    /** Unregister the device */
    fun unregister(context: Context) {
        scope.launch {
            try {
                val deviceId = getOrCreateDeviceId(context)
                // Sends only the device ID, the same one register sent, so the server can match
                // the earlier registration.
                val body = gson.toJson(mapOf("device_id" to deviceId))

                val request = Request.Builder()
                    .url("$PUSH_SERVER/api/unregister")
                    .post(body.toRequestBody(jsonType))
                    .build()

                val response = client.newCall(request).execute()
                AppLogger.log(TAG, "Unregister: ${response.code}")
                response.close()
            } catch (e: Exception) {
                AppLogger.log(TAG, "Unregister failed: ${e.message}")
            }
        }
    }
}
