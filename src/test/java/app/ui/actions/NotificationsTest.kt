package app.ui.actions

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.services.NotificationService
import app.wallet.ui4.FundedWallet
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.FcmStandIn

/** Push registration after unlock, transaction notifications from the balance refresh, and FCM messages. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shown = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun titles() = shown.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }

    /** Lets the main thread run until [done] holds, for at most 10 s. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun registersTheWalletsAddressesAfterUnlockAndUnregistersAfterTheLastWalletIsDeleted() {
        val funded = FundedWallet(app)
        try {
            val vm = AppViewModel(app)
            FcmStandIn.newToken(app) // FCM's token at the first start
            until { funded.net.registrations.isNotEmpty() }
            funded.net.registrations.clear()
            vm.unlock()
            until { funded.net.registrations.isNotEmpty() }
            val sent = funded.net.registrations.values.single()["wallets"].asJsonArray.single().asJsonObject
            assertEquals(funded.wallet.address(Blockchain.TON), sent["addresses"].asJsonObject["ton"].asString)

            runBlocking { vm.walletService.deleteWallet(funded.wallet) }
            until { funded.net.registrations.isEmpty() }
            assertTrue(funded.net.registrations.isEmpty())
        } finally {
            funded.close()
        }
    }

    @Test
    fun anIncomingTransferFoundByTheRefreshPostsItsAmountAndNoneWhileNotificationsAreOff() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val funded = FundedWallet(app)
        try {
            val vm = AppViewModel(app)
            // The wallet tab's refresh: the first load is silent, later ones report new incoming rows.
            fun refresh() = runBlocking { vm.balanceService.fetchAll(funded.wallet.addresses) }
            fun receive(id: String) {
                funded.net.ledger.transfer("ton", id, FundedWallet.TON_B, funded.wallet.address(Blockchain.TON), BigInteger("1500000000"))
                refresh()
            }
            refresh()
            receive("gift")
            assertTrue(titles().toString(), titles().single().contains("+1.5 TON"))

            runBlocking { vm.repository.setFlag(false) }
            receive("gift2")
            assertEquals(1, shown.allNotifications.size)
        } finally {
            funded.close()
        }
    }

    @Test
    fun eachTypeOfPushPostsItsNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationService.ensureChannels(app)
        val from = mapOf("sender_address" to "", "recipient_address" to "", "from_domain" to "alice.ton")
        for (type in listOf("transaction", "transaction_confirmed", "nft", "nft_sent", "nft_batch", "nft_batch_sent")) {
            FcmStandIn.deliver(app, from + mapOf("type" to type, "amount" to "2", "nft_name" to "Punk", "nft_count" to "3", "nft_names" to "A, B, C"))
        }
        assertEquals(titles().toString(), 6, titles().distinct().size)
    }
}
