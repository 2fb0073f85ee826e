/*
 * Compose tests of the address book on a real AppViewModel, checked through the contacts table via
 * contactDao. One test adds a contact, rejects a bad Bitcoin address, accepts a valid one and
 * sends to it. The other tests seed contacts through addContact, then delete a contact, or change
 * an address's network, remove an address and rename. Controls without labels are reached by index
 * in screen order.
 */
package app.wallet.ui3

import androidx.activity.ComponentActivity
import app.briveno.wallet.registerActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import app.briveno.wallet.core.storage.AppDatabase
import app.briveno.wallet.core.models.NetworkKey
import app.ui.actions.AppViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AndroidKeyStoreStandIn

/** The address book on a real AppViewModel and its contacts table. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ContactsScreenTest {
    @get:Rule(order = 0) val register = registerActivity(ComponentActivity::class.java, setUp = { AndroidKeyStoreStandIn.install() })

    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The view model is lazy because rule.activity only exists once the rules are running.
     */
    private val vm by lazy { AppDatabase.instance = null; AppViewModel(rule.activity.application) } // this test's application gets its own database
    /**
     * Filled by the screen's send callback so a test can check which address and network were
     * chosen.
     */
    private var picked: Pair<String, NetworkKey>? = null

    private fun show() = rule.setContent { ContactsScreen(vm, false, {}) { address, network -> picked = address to network } }
    private fun tap(text: String) = rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    /**
     * Polls for up to 10 s for a node containing the text.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    /** The controls without a label in screen order: on details 0 back, 1 rename, then edit and remove of each address. */
    private fun icon(n: Int) = rule.onAllNodes(hasClickAction() and SemanticsMatcher("no label") {
        // A control counts as unlabelled only if it has no Text, ContentDescription or
        // EditableText. Indexes depend on which controls are on screen at that moment.
        listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription, SemanticsProperties.EditableText).none { p -> p in it.config }
    })[n].performSemanticsAction(SemanticsActions.OnClick)
    /**
     * Reads the whole contacts table blocking, so wait conditions can poll stored state.
     */
    private fun stored() = runBlocking { vm.contactDao.getAll() }

    @Test fun addRefuseAWrongAddressSendAndDelete() {
        show()
        waitFor("No Contacts Yet")
        tap("Add contact")
        // In the add sheet the first text field is the name and the second is the address.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("Alice")
        fields[1].performTextReplacement("bc1qinvalid")
        // The address is validated as it is typed, so the error shows before Done is pressed.
        waitFor("Invalid address format for Bitcoin")
        fields[1].performTextReplacement("bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4")
        waitFor("Valid Bitcoin address")
        tap("Done")
        rule.waitUntil(10_000) { stored().isNotEmpty() } // the name field also reads "Alice" until the sheet closes
        assertEquals(listOf("Alice"), stored().map { it.name })
        assertEquals(1, stored().single().addresses.size)
        waitFor("Send")
        tap("Send")
        // The send callback received the stored address with the network it was saved under.
        assertEquals("bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4" to NetworkKey.BITCOIN, picked)
    }

    @Test fun detailsDeleteTheContact() {
        // Seeds the contact through the view model so the screen opens with it already listed.
        runBlocking { vm.addContact("Bob", listOf(AddressDraft("1", NetworkKey.TON, "EQD4FPq-PRDieyQKkizFTRtSDyucUIqrj0v_zXJmqaDp6_0t"))) }
        show()
        waitFor("Bob")
        tap("Bob")
        tap("Delete contact")
        // The confirmation dialog's Delete button finishes the removal.
        rule.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("No Contacts Yet")
        assertEquals(emptyList<Any>(), stored())
    }

    @Test fun editAnAddressRemoveAnotherAndRename() {
        runBlocking {
            vm.addContact("Ann", listOf(
                AddressDraft("1", NetworkKey.ETHEREUM, "0x52908400098527886e0f7030069857d2e4169ee7"),
                AddressDraft("2", NetworkKey.TON, "EQD4FPq-PRDieyQKkizFTRtSDyucUIqrj0v_zXJmqaDp6_0t"),
            ))
        }
        show()
        waitFor("Ann")
        tap("Ann")
        // Index 2 is the edit control of the first address, the Ethereum one.
        icon(2)
        waitFor("Edit address")
        // Only the network changes; the 0x address is kept under BNB Smart Chain.
        tap("BNB Smart Chain")
        tap("Done")
        rule.waitUntil(10_000) { stored().single().addresses.first().networkKey == NetworkKey.BNB }
        // Index 5 is the remove control of the second address, the TON one.
        icon(5)
        rule.waitUntil(10_000) { stored().single().addresses.size == 1 }
        // After the removal, the remaining edited address is the contact's primary address.
        assertEquals("0x52908400098527886e0f7030069857d2e4169ee7", stored().single().primaryAddress)
        // Index 1 is the rename control on the details view.
        icon(1)
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Mary")
        tap("Done")
        rule.waitUntil(10_000) { stored().single().name == "Mary" }
        waitFor("Mary")
    }
}
