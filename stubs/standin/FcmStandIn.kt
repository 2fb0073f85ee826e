package standin

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import java.util.UUID
import org.robolectric.Robolectric

/**
 * Stand-in for Firebase Cloud Messaging's delivery, which needs Google Play services and Google's
 * servers. It hands the app's messaging service (the one the manifest registers for
 * MESSAGING_EVENT) what FCM hands it, through the intents FirebaseMessagingService handles: a new
 * registration token ([newToken]) and a push message with its data ([deliver]).
 */
object FcmStandIn {
    /** A fresh registration token, handed to the service as FCM does when it assigns one. */
    fun newToken(context: Context): String {
        val token = UUID.randomUUID().toString().replace("-", "") + ":APA91b" + UUID.randomUUID().toString().replace("-", "")
        service(context).handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
        return token
    }

    /** A data message from the push server, delivered to the service. */
    fun deliver(context: Context, data: Map<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        service(context).handleIntent(intent)
    }

    private fun service(context: Context): FirebaseMessagingService {
        val found = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0,
        ).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(found.name) as Class<FirebaseMessagingService>
        return Robolectric.buildService(type).create().get()
    }
}
