package sessions

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.tonconnect.NaClBox
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.briveno.wallet.core.tonconnect.TonConnectSessionStore
import app.briveno.wallet.registerActivity
import app.wallet.ui4.FundedWallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Connected Apps screen lists a wallet's sessions; a row's disconnect ends its session. */
@RunWith(RobolectricTestRunner::class)
class ConnectedAppsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule(order = 0)
    val register = registerActivity(ComponentActivity::class.java)

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val funded = FundedWallet(app)

    @After fun stop() = funded.close()

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    @Test
    fun aListedAppIsDisconnectedFromItsRow() {
        val wallet = NaClBox.generateKeyPair()
        val dApp = NaClBox.generateKeyPair()
        val store = TonConnectSessionStore(app)
        store.save(
            TonConnectSessionData(
                "s1", hex(wallet.publicKey), hex(wallet.secretKey), hex(dApp.publicKey), "${funded.net.base}/bridge",
                "https://example.app", "Example dApp", "", funded.wallet.id, "0:" + "a".repeat(64), "",
            ),
        )
        val manager = TonConnectManager(store)
        manager.sessions += store.loadAll()
        compose.setContent { ConnectedAppsScreen(manager, funded.wallet.id, false) {} }
        compose.onNodeWithText("Example dApp").assertExists()

        compose.onNodeWithContentDescription("Disconnect").performClick()
        compose.waitUntil(10_000) { manager.sessions.isEmpty() }
        compose.onNodeWithText("No connected apps").assertExists()
        assertEquals(emptyList<Any>(), store.loadAll())
    }
}
