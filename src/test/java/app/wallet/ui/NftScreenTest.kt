package app.wallet.ui

import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.registerActivity
import app.ui.actions.AppViewModel
import app.wallet.query.WalletRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AndroidKeyStoreStandIn
import stubs.network.NetworkStandIns
import ton.wallet.TonTransactions
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The 1400dp-tall window lets many rows lay out at once, so the texts the tests look for can be
 * found without scrolling.
 */
@Config(instrumentedPackages = ["app.wallet.ui"], qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class NftScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val net = NetworkStandIns().pointAppHere()
    /**
     * A raw workchain:hex TON address; the first test converts it to friendly form before creating
     * the wallet.
     */
    private val owner = "0:0b57050fb500d08fae89988a002a2ffb826adca7929477f08d99c247128bfc06"

    @get:Rule(order = 0)
    val register = registerActivity(FragmentActivity::class.java, setUp = {
        AndroidKeyStoreStandIn.install()
        SecureItemStore.init(app)
    })

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    @After
    fun tearDown() = net.close()

    /**
     * Polls the semantics tree for up to 10 s until some node contains the text as a substring; if
     * none appears it fails with a timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun galleryShowsTheWalletsNftsByCategoryAndADetailSheetShowsTheirFields() {
        val vm = AppViewModel(app)
        runBlocking { vm.walletStore.createWatchOnlyWallet(TonTransactions.toFriendlyAddress(owner), Blockchain.TON) }
        compose.setContent { nftScreen(vm, 0.dp) {} }
        waitFor("Plush Pepe #12")
        for (header in listOf("ANONYMOUS NUMBERS", "USERNAMES", "DNS DOMAINS", "GIFTS")) compose.onNodeWithText(header).assertExists()
        compose.onNodeWithText("+888 0123 4567").assertExists()
        compose.onNodeWithText("6").assertExists()

        compose.onNodeWithText("carol.ton").performClick()
        waitFor("Expires")
        compose.onNodeWithText("NFT Detail").assertExists()
        compose.onNodeWithText("#9").assertExists()
        // The expected expiry is a Unix time in seconds; it is scaled by 1000 to milliseconds and
        // formatted in the default time zone, so the string matches the screen in any zone.
        compose.onNodeWithText(SimpleDateFormat("dd.MM.yyyy").format(Date(1900000000L * 1000))).assertExists()
    }

    @Test
    fun hiddenAndReorderedCategoriesAreStoredAndReadBack() {
        val vm = AppViewModel(app)
        compose.setContent { SortingSheet(vm) {} }
        waitFor("DNS Domains")
        // The fourth checkbox is Gifts in the default order.
        compose.onAllNodes(isToggleable())[3].performClick()
        val top = compose.onNodeWithText("Anonymous Numbers").fetchSemanticsNode().boundsInRoot.center.y
        // Pitch is the vertical distance in pixels between two neighbouring rows, used to size the
        // drag.
        val pitch = compose.onNodeWithText("Usernames").fetchSemanticsNode().boundsInRoot.center.y - top
        compose.onNodeWithText("DNS Domains").performTouchInput { down(center) }
        // Holding the press for 1000 ms of test clock passes the long-press delay, so the later
        // moves drag the row instead of scrolling.
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("DNS Domains").performTouchInput {
            // Ten moves of 0.23 pitch lift the row about 2.3 rows, enough to carry the third row
            // past the two above it.
            repeat(10) { moveBy(Offset(0f, -pitch * 0.23f)) }
            up()
        }
        compose.waitForIdle()
        val stored = WalletRepository(app)
        // The write is asynchronous, so this waits until DOMAIN is first in the stored order
        // before comparing the whole list.
        compose.waitUntil(5_000) { runBlocking { stored.nftCategoryOrder.first() }.first() == NFTCategory.DOMAIN }
        assertEquals(listOf(NFTCategory.DOMAIN, NFTCategory.ANONYMOUS_NUMBER, NFTCategory.USERNAME, NFTCategory.GIFT, NFTCategory.OTHER),
            runBlocking { stored.nftCategoryOrder.first() })
        assertEquals(setOf(NFTCategory.ANONYMOUS_NUMBER, NFTCategory.USERNAME, NFTCategory.DOMAIN, NFTCategory.OTHER),
            runBlocking { stored.nftSelectedCategories.first() })
    }
}
