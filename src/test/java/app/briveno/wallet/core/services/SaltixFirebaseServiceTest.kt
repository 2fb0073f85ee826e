/*
 * Feeds SaltixFirebaseService a transaction push built from a plain Bundle and checks the
 * notification it posts. The notification permission is granted and channels are created before
 * the message arrives. The network backend stays open for the whole test, because the expected
 * text names a domain for the sender address instead of the raw address.
 */
package app.briveno.wallet.core.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.network.NetworkStandIns

@RunWith(RobolectricTestRunner::class)
class SaltixFirebaseServiceTest {
    @Test fun aTransactionPushShowsANotificationNamingTheSendersDomain() = NetworkStandIns().pointAppHere().use {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationService.ensureChannels(app)
        val push = Bundle().apply {
            putString("type", "transaction"); putString("amount", "1.5"); putString("ticker", "TON")
            putString("sender_address", "0:0b57050fb500d08fae89988a002a2ffb826adca7929477f08d99c247128bfc06")
        }
        // setupService creates the service, and onMessageReceived is then called directly with a
        // RemoteMessage wrapping the bundle.
        Robolectric.setupService(SaltixFirebaseService::class.java).onMessageReceived(RemoteMessage(push))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().extras
        val text = "${shown.getCharSequence(Notification.EXTRA_TITLE)} ${shown.getCharSequence(Notification.EXTRA_TEXT)}"
        // Title and text are joined, so the check holds whichever field carries the amount or the
        // domain.
        assertTrue(text, text.contains("1.5") && text.contains("alice.ton"))
    }
}
