/*
 * Runs two TonConnectBridge instances against the network backend. One listens as client id
 * "wallet" and the other sends, and only messages addressed to "wallet" arrive, each with the
 * sender id and an event id. A second listener started with last event id 1 receives only later
 * events for that client, which is how a listener resumes.
 */
package app.briveno.wallet.core.tonconnect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.network.NetworkStandIns

@RunWith(RobolectricTestRunner::class)
class TonConnectBridgeTest {
    @Test fun messagesReachTheListeningClientIdAndAListenerResumesAfterItsLastEvent() = runBlocking {
        NetworkStandIns().pointAppHere().use {
            val received = Channel<String>(10)
            val scope = CoroutineScope(Dispatchers.IO)
            val wallet = TonConnectBridge()
            // The callback receives sender, message and event id. Starting from last event id 0,
            // the first message arrives as event 1.
            wallet.startListening("wallet", 0, scope) { from, message, id -> received.send("$from $message $id") }
            val dapp = TonConnectBridge()
            assertTrue(dapp.sendMessage("dapp", "wallet", "Zmlyc3Q="))
            // The message for "other" takes event id 2, which is why the second message for
            // "wallet" arrives as 3.
            assertTrue(dapp.sendMessage("dapp", "other", "bm90IHlvdXJz"))
            assertTrue(dapp.sendMessage("dapp", "wallet", "c2Vjb25k"))
            withTimeout(10_000) {
                assertEquals("dapp Zmlyc3Q= 1", received.receive())
                assertEquals("dapp c2Vjb25k 3", received.receive())
            }
            wallet.stopListening()
            // A new listener that saw event 1 gets only what came after it.
            TonConnectBridge().startListening("wallet", 1, scope) { from, message, id -> received.send("$from $message $id") }
            // Event 3 is delivered again because it came after event 1, while event 2 belonged to
            // another client.
            assertEquals("dapp c2Vjb25k 3", withTimeout(10_000) { received.receive() })
            // Cancelling the scope ends the second listener, which is never stopped on its own.
            scope.cancel()
        }
    }
}
