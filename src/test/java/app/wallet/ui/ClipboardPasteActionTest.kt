/*
 * Puts an address with a leading space and a trailing newline on the system clipboard and calls
 * pasteRecipient with fresh state holders. It then checks that the recipient is the trimmed
 * address, resolved is true and invalid is false.
 */
package app.wallet.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The NFT transfer's paste: the clipboard's address, trimmed, becomes the accepted recipient. */
@RunWith(RobolectricTestRunner::class)
class ClipboardPasteActionTest {
    @Test
    fun pastedAddressBecomesTheRecipient() {
        val context = RuntimeEnvironment.getApplication()
        // The padding added around this address when it is copied is what lets the equality check
        // below prove trimming.
        val address = "UQA1wzM9W5J2yzjZTednVKuzlOcTWWtuOSBM03SL8rhgvVP8"
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", " $address\n"))
        val recipient = mutableStateOf("")
        val resolved = mutableStateOf(false)
        val invalid = mutableStateOf(true)
        // Dispatchers.Unconfined runs launched work on the calling thread until its first
        // suspension, so state set before that point is visible to the assertions that follow.
        pasteRecipient(context, recipient, CoroutineScope(Dispatchers.Unconfined), resolved, invalid, mutableStateOf(null), mutableStateOf(false), false, mutableStateOf(null))
        assertEquals(address, recipient.value)
        assertTrue(resolved.value)
        // invalid starts true, so false here shows that pasteRecipient cleared it.
        assertFalse(invalid.value)
    }
}
