package app.wallet.browser

import androidx.compose.runtime.MutableState
import app.wallet.ui.onRecipientChanged
import kotlinx.coroutines.CoroutineScope

/** The NFT transfer's recipient handling under the name its paste (ClipboardPasteAction kind 0) calls. */
@Suppress("UNCHECKED_CAST")
object BrowserUi {
    /** [input] taken as the recipient: see [onRecipientChanged], whose holders these are. */
    fun handleAddressInput(
        scope: CoroutineScope, resolved: MutableState<Any?>, invalid: MutableState<Any?>, name: MutableState<Any?>,
        resolving: MutableState<Any?>, isRussian: Boolean, recipient: MutableState<Any?>, warning: MutableState<Any?>, input: String,
    ) = onRecipientChanged(
        input, recipient as MutableState<String>, scope, resolved as MutableState<Boolean>, invalid as MutableState<Boolean>,
        name as MutableState<String?>, resolving as MutableState<Boolean>, isRussian, warning as MutableState<String?>,
    )
}
