/*
 * Checks three routes to notifications. The first is address registration after unlock and its
 * removal once no wallet remains. The second is local notifications raised by a balance refresh,
 * and the third is notifications posted for incoming push messages. Posted notifications are read
 * through the Robolectric shadow of NotificationManager and compared by title. The first test runs
 * a Launcher whose network records registrations, and the second uses a FundedWallet with its own
 * ledger that must be closed.
 */
package app.ui.actions

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.services.NotificationService
import app.briveno.wallet.core.storage.AppDatabase
import app.briveno.wallet.launcher.Launcher
import app.wallet.ui4.FundedWallet
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.FcmStandIn

/** Push registration from the start, transaction notifications from the balance refresh, and FCM messages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    private val shown = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Reads EXTRA_TITLE from each posted notification, in the order the shadow returns them.
     */
    private fun titles() = shown.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }

    @Test
    fun registersTheWalletsAddressesAfterUnlockAndUnregistersAfterTheLastWalletIsDeleted() {
        AppDatabase.instance = null // each test's application gets its own database
        Launcher(compose) {}.use { launcher ->
            launcher.seedWallet("Main", "123456")
            // start plus advance(1500) lets launch-time work finish. The registrations are then
            // cleared, so only those made after PIN entry are counted.
            launcher.start().advance(1500)
            launcher.network!!.registrations.clear()
            "123456".forEach { launcher.step("click $it") }
            // Time is advanced after the six digit clicks so that the unlock and the registration
            // it triggers can run.
            launcher.advance(1500)
            val vm = launcher.activity().appViewModel
            val wallet = runBlocking { vm.walletService.getAll() }.single()
            // Expects exactly one registration holding exactly one wallet entry, and single throws
            // if either count differs.
            val sent = launcher.network!!.registrations.values.single()["wallets"].asJsonArray.single().asJsonObject
            assertEquals(wallet.address(Blockchain.TON), sent["addresses"].asJsonObject["ton"].asString)

            // Deleting the only wallet must leave no registration once time has advanced.
            runBlocking { vm.walletService.deleteWallet(wallet) }
            launcher.advance(1500)
            assertTrue(launcher.network!!.registrations.isEmpty())
        }
    }

    @Test
    fun anIncomingTransferFoundByTheRefreshPostsItsAmountAndNoneWhileNotificationsAreOff() {
        // Grants POST_NOTIFICATIONS on the shadow application before anything is posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val funded = FundedWallet(app)
        // try/finally closes the FundedWallet even when an assertion fails.
        try {
            val vm = AppViewModel(app)
            // The wallet tab's refresh: the first load is silent, later ones report new incoming rows.
            fun refresh() = runBlocking { vm.balanceService.fetchAll(funded.wallet.addresses) }
            fun receive(id: String) {
                // Records a transfer of 1500000000 on the ton ledger, under the given id, from
                // TON_B to the wallet's TON address. It then refreshes so fetchAll can find it.
                funded.net.ledger.transfer("ton", id, FundedWallet.TON_B, funded.wallet.address(Blockchain.TON), BigInteger("1500000000"))
                refresh()
            }
            // Without this first refresh, the gift would arrive during the silent first load and
            // no notification would be posted.
            refresh()
            receive("gift")
            // The title list serves as the failure message. Exactly one notification is expected,
            // and it shows the 1500000000 transfer as +1.5 TON.
            assertTrue(titles().toString(), titles().single().contains("+1.5 TON"))

            // setFlag(false) switches notifications off, so the second transfer must leave the
            // count at one.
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
        // Shared fields for all six messages: empty sender and recipient addresses and a
        // from_domain. Each message adds its type together with the amount and NFT fields.
        val from = mapOf("sender_address" to "", "recipient_address" to "", "from_domain" to "alice.ton")
        for (type in listOf("transaction", "transaction_confirmed", "nft", "nft_sent", "nft_batch", "nft_batch_sent")) {
            FcmStandIn.deliver(app, from + mapOf("type" to type, "amount" to "2", "nft_name" to "Punk", "nft_count" to "3", "nft_names" to "A, B, C"))
        }
        // Six types must yield six different titles. A missing or repeated notification makes the
        // distinct count smaller.
        assertEquals(titles().toString(), 6, titles().distinct().size)
    }
}
