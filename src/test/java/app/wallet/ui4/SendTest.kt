/*
 * Runs real sends for several chains through TransactionConfirmClick against the funded test
 * ledger, checking ledger balances and the app's transaction history. send resets the shared error
 * and sending states, starts the click, approves authentication and waits for the done callback or
 * an error. A global snapshot write observer records each chain that ever shows a pending row,
 * since confirmation can replace it before a test looks. Further tests cover name resolution in
 * both directions, Double amounts arriving without losing a unit, and the refusal messages.
 */
package app.wallet.ui4

import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.FragmentActivity
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.TONAPIClient
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.UserAuthStandIn
import stubs.network.Ledger
import ton.wallet.TonTransactions

/**
 * A send from the confirm click on: user authentication (the stand-in approves), the chain's
 * signer and broadcast, the pending row, then the confirmation poll's refresh.
 */
@RunWith(RobolectricTestRunner::class)
class SendTest {
    private val app = RuntimeEnvironment.getApplication()
    private val funded = FundedWallet(app)
    private val wallet = funded.wallet
    private val service = BalanceService(app.getSharedPreferences("send_test", 0))
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val error = mutableStateOf<String?>(null)
    private val sending = mutableStateOf(false)
    /**
     * An empty rule launches no activity. The address field is set on the Robolectric activity
     * directly, and this rule finds it there.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After fun stop() {
        // The observer registration is process-wide, so it is disposed with each test instance.
        watch.dispose()
        funded.close()
    }

    /** Confirms [amount] of [token] (null: the coin) to [to]; returns once the sheet is dismissed or an error shows. */
    private fun send(chain: Blockchain, to: String, amount: Double, token: SendableToken? = null, comment: String = "") {
        // Refreshed before each send so service.amount reflects the ledger, including earlier
        // sends in the same test.
        runBlocking { service.fetchAll(wallet.addresses) }
        var done = false
        error.value = null
        sending.value = false // a new sheet's state
        // The coin entry takes the chain's ticker, name and decimals and the fetched balance. It
        // is passed only when token is null, the same case in which the flag argument is true.
        val coin = SendableToken(chain.ticker, chain.displayName, chain.decimals, null, service.amount(chain), null)
        TransactionConfirmClick(
            mutableStateOf(true), mutableStateOf<WalletEntity?>(wallet), mutableStateOf(chain), CoroutineScope(Dispatchers.Main),
            sending, error, amount, false, mutableStateOf<String?>(null), mutableStateOf(to), mutableStateOf(comment),
            mutableStateOf<transfer.TransferResult?>(null), mutableStateOf(false), activity.window.decorView, to, activity, mutableStateOf(amount.toString()),
            mutableStateOf<String?>(null), service, token == null, token ?: coin, mutableStateOf(false), { done = true }
        ).invoke()
        // Answered after the click has started, so the prompt the click opens is approved.
        UserAuthStandIn.answer(true)
        waitUntil { done || error.value != null }
    }

    /** Chains on which a pending row was seen: each write to the history is watched, since the stand-in confirms at once. */
    private val pendingSeen: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val watch = Snapshot.registerGlobalWriteObserver {
        // A chain is added whenever any of its rows is pending at a write, and entries are never
        // removed.
        service.transactions.forEach { (chain, rows) -> if (rows.any { it.isPending }) pendingSeen += chain }
    }

    private fun waitUntil(condition: () -> Boolean) = idleUntil(error, condition)

    /** The send shows as pending at once, and the confirmation poll replaces it with the chain's row. */
    private fun assertPendingThenConfirmed(chain: Blockchain) {
        // A function, so each check reads the current history.
        val rows = { service.transactions[chain.rawValue].orEmpty() }
        assertTrue(chain.rawValue in pendingSeen)
        // Confirmed means no pending row is left for the chain and at least one outgoing row is
        // present.
        waitUntil { rows().none { it.isPending } && rows().any { !it.isIncoming } }
    }

    private fun balance(chain: String, address: String, token: String? = null): BigInteger = funded.net.ledger.chains.getValue(chain).let {
        // Token balances are keyed by Ledger.key of chain and token, and a token the address never
        // held counts as zero.
        if (token == null) it.balance(address) else it.tokenBalances(address)[Ledger.key(chain, token)] ?: BigInteger.ZERO
    }

    @Test fun tonWithComment() {
        val to = TonTransactions.toFriendlyAddress(FundedWallet.TON_B)
        send(Blockchain.TON, to, 1.5, comment = "thanks")
        // TON_B starts at 3000000000, as tonJetton shows it unchanged. 1.5 TON at 9 decimals adds
        // 1500000000, giving 4500000000.
        assertEquals(BigInteger("4500000000"), balance("ton", FundedWallet.TON_B))
        assertPendingThenConfirmed(Blockchain.TON)
        assertEquals("thanks", service.transactions["ton"]!!.first { !it.isIncoming }.comment)
    }

    /** A jetton goes through the sender's jetton wallet (TEP-74): the ledger moves the USDT, not the TON amount. */
    @Test fun tonJetton() {
        // Fetched here because the jetton list is read before send does its own refresh.
        runBlocking { service.fetchAll(wallet.addresses) }
        val usdt = service.jettons["ton"]!!.single()
        // The jetton entry passes walletAddress where the coin entry passes null. The ledger
        // balance below is looked up by usdt.address.
        send(Blockchain.TON, TonTransactions.toFriendlyAddress(FundedWallet.TON_B), 5.0,
            SendableToken(usdt.symbol, usdt.name, usdt.decimals, usdt.walletAddress, usdt.amount, null), "lunch")
        assertEquals(BigInteger("5000000"), balance("ton", FundedWallet.TON_B, usdt.address))
        // The recipient's TON stays at its starting 3000000000, so only the jetton moved.
        assertEquals(BigInteger("3000000000"), balance("ton", FundedWallet.TON_B))
        assertPendingThenConfirmed(Blockchain.TON)
        assertEquals("USDT" to "lunch", service.transactions["ton"]!!.first { !it.isIncoming }.let { it.jettonSymbol to it.comment })
    }

    /** A .t.me name resolves to its wallet record, an unknown one shows its error, and an address shows its account's name. */
    @Test fun tonNamesResolvedBothWays() {
        val input = mutableStateOf("bob.t.me")
        val job = mutableStateOf<kotlinx.coroutines.Job?>(null)
        val loading = mutableStateOf(false)
        val address = mutableStateOf<String?>(null)
        val name = mutableStateOf<String?>(null)
        // Each call shares the same job, loading and result states, and builds a new TONAPIClient.
        val resolve = { AddressInputScreens.resolveRecipient(CoroutineScope(Dispatchers.Main), input, job, mutableStateOf(Blockchain.TON), loading, error, false, TONAPIClient(), address, name) }
        resolve(); waitUntil { !loading.value }
        // Both sides are compared in raw form, so friendly addresses with different flags still
        // match.
        assertEquals(Ledger.tonRaw(wallet.address(Blockchain.TON)), Ledger.tonRaw(address.value!!))
        assertEquals("bob.t.me", name.value)
        input.value = "nobody.ton"
        resolve(); waitUntil { !loading.value }
        assertEquals("Domain \"nobody.ton\" not found", error.value)
        input.value = wallet.address(Blockchain.TON)
        // Cleared so the reverse lookup has to set the name itself rather than leave bob.t.me from
        // the first call.
        name.value = null
        // Waits on the job the call stored in job; the !! relies on the call having set it.
        resolve(); waitUntil { job.value!!.isCompleted }
        assertEquals("alice.ton", name.value)
    }

    @Test fun trxAndTrc20() {
        val to = "TRpWZB3Lo64sHyjGHHyMfpZ7syBEmv2mWd"
        send(Blockchain.TRON, to, 40.0)
        // Only the ending balance is asserted, so it includes whatever the ledger held for this
        // address before the send.
        assertEquals(BigInteger("130000000"), balance("tron", to))
        assertPendingThenConfirmed(Blockchain.TRON)
        val usdt = "TUfc8LZnSwoBboMRsyHuoXwQxH9Wu41V7v"
        // Here the fourth field is the TRC-20 contract address, and 15.0 is the balance the entry
        // carries.
        send(Blockchain.TRON, to, 5.0, SendableToken("USDT", "Tether USD", 6, usdt, 15.0, null))
        assertEquals(BigInteger("5000000"), balance("tron", to, usdt))
    }

    @Test fun ethErc20AndBnb() {
        val to = "0x2b5ad5c4795c026514f8317c7a215e218dccd6cf"
        send(Blockchain.ETHEREUM, to, 0.25)
        assertEquals(BigInteger("750000000000000000"), balance("ethereum", to))
        assertPendingThenConfirmed(Blockchain.ETHEREUM)
        val usdt = "0xdac17f958d2ee523a2206206994597c13d831ec7"
        send(Blockchain.ETHEREUM, to, 10.0, SendableToken("USDT", "Tether USD", 6, usdt, 75.0, null))
        assertEquals(BigInteger("10000000"), balance("ethereum", to, usdt))
        // BNB reuses the Ethereum-style recipient on its own ledger chain.
        send(Blockchain.BNB, to, 1.0)
        assertEquals(BigInteger("2000000000000000000"), balance("bnb", to))
    }

    @Test fun bitcoin() {
        val to = "bc1qsaq09fq7ytdf97ksgxdp8js99nv035zlvphjl9"
        send(Blockchain.BITCOIN, to, 0.003)
        assertEquals(BigInteger("1100000"), balance("bitcoin", to))
        assertPendingThenConfirmed(Blockchain.BITCOIN)
    }

    @Test fun solana() {
        val to = "3KweuxxQLcaAavcMKNceWhesxu8VraddFNWLkoBfTp2a"
        send(Blockchain.SOLANA, to, 0.5)
        assertEquals(BigInteger("1500000000"), balance("solana", to))
        assertPendingThenConfirmed(Blockchain.SOLANA)
    }

    /** Amounts that a Double holds just below their decimal value arrive whole, not one unit short. */
    @Test fun amountsArriveWhole() {
        // The bitcoin test puts this recipient at 800000 before a send, so 0.009 at 8 decimals
        // must add the whole 900000.
        send(Blockchain.BITCOIN, "bc1qsaq09fq7ytdf97ksgxdp8js99nv035zlvphjl9", 0.009)
        assertEquals(BigInteger("1700000"), balance("bitcoin", "bc1qsaq09fq7ytdf97ksgxdp8js99nv035zlvphjl9"))
        // 2.01 is stored as a Double slightly below 2.01, so truncating the scaled value would
        // lose one unit. TON_B must go from 3000000000 to exactly 5010000000.
        send(Blockchain.TON, TonTransactions.toFriendlyAddress(FundedWallet.TON_B), 2.01)
        assertEquals(BigInteger("5010000000"), balance("ton", FundedWallet.TON_B))
        // The solana test puts this recipient at 1000000000, so 2.01 at 9 decimals must land on
        // 3010000000.
        send(Blockchain.SOLANA, "3KweuxxQLcaAavcMKNceWhesxu8VraddFNWLkoBfTp2a", 2.01)
        assertEquals(BigInteger("3010000000"), balance("solana", "3KweuxxQLcaAavcMKNceWhesxu8VraddFNWLkoBfTp2a"))
    }

    @Test fun amountAboveTheBalanceAndAMalformedAddressAreRefused() {
        send(Blockchain.BITCOIN, "bc1qsaq09fq7ytdf97ksgxdp8js99nv035zlvphjl9", 1.0)
        // send returns once the error is set. The next send clears error first, so each message is
        // checked on its own.
        assertEquals("Insufficient Bitcoin balance", error.value)
        send(Blockchain.TON, "not-an-address", 1.0)
        assertEquals("Invalid TON address length", error.value)
        activity.setContent { // the recipient field as SendSheet fills it
            AddressInputScreens.AddressInputField("0x12", {}, common.validateAddress("0x12", Blockchain.ETHEREUM), Blockchain.ETHEREUM, Color.Blue, false, activity, null, null, false, {}, {})
        }
        compose.onNodeWithText("Invalid address format for Ethereum").assertExists()
    }
}
