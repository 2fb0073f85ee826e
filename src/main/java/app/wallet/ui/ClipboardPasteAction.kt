/*
 * Implements an Action whose run() does one of two things, fixed by the constructor that built it.
 * The first path reads the clipboard's first item, trims it, and if any text remains stores it in
 * formState and passes it, with the other states, to BrowserUi.handleAddressInput. The second path
 * sets formState true and looks up the session matching the pending transaction's session id. If
 * none matches it sets formState back to false; otherwise it launches TransactionSigningCoroutine
 * on the scope with the shared states. Fields are loosely typed, so each branch casts them back to
 * what its constructor stored.
 */
package app.wallet.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.ui.actions.AppViewModel
import app.wallet.browser.BrowserUi
import app.wallet.ui4.TransactionSigningCoroutine
import app.wallet.ui4.setBooleanValue
import app.wallet.util.Action
import app.wallet.util.LaunchScope
import kotlinx.coroutines.launch

class ClipboardPasteAction : Action {
    // Selects which of the two actions run() performs.
    val kind: Int
    /**
     * Holds a MutableState for kind 0 and an AppViewModel for kind 1, so run() casts it according
     * to kind.
     */
    val store: Any
    val scope: LaunchScope
    val formState: MutableState<Any?>
    /**
     * Holds a MutableState for kind 0 and a pending transaction for kind 1, so run() casts it
     * according to kind.
     */
    val transaction: Any
    val context: Context
    val flag: Boolean
    val extraState: MutableState<Any?>
    val errorState: MutableState<Any?>
    val amountState: MutableState<Any?>

    /**
     * Builds kind 0. Parameters land in differently named fields, for example pasteNonce in
     * extraState and pendingAddress in errorState, and run() passes those fields positionally to
     * handleAddressInput.
     */
    constructor(
        context: Context,
        clipboardText: MutableState<Any?>,
        scope: LaunchScope,
        pasteNonce: MutableState<Any?>,
        pendingAddress: MutableState<Any?>,
        pendingAmount: MutableState<Any?>,
        store: MutableState<Any?>,
        flag: Boolean,
        transaction: MutableState<Any?>
    ) {
        this.kind = 0
        this.context = context
        this.formState = clipboardText
        this.scope = scope
        this.extraState = pasteNonce
        this.errorState = pendingAddress
        this.amountState = pendingAmount
        this.store = store
        this.flag = flag
        this.transaction = transaction
    }

    /**
     * Builds kind 1, storing the states in the order the signing coroutine receives them.
     */
    constructor(
        store: AppViewModel,
        scope: LaunchScope,
        context: Context,
        transaction: TonConnectManager.PendingTransaction,
        formState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        amountState: MutableState<Any?>,
        flag: Boolean
    ) {
        this.kind = 1
        this.store = store
        this.scope = scope
        this.context = context
        this.transaction = transaction
        this.formState = formState
        this.extraState = extraState
        this.errorState = errorState
        this.amountState = amountState
        this.flag = flag
    }

    override fun run() {
        when (kind) {
            0 -> {
                val service = context.getSystemService(Context.CLIPBOARD_SERVICE)
                val manager = service as ClipboardManager
                // Only the first clip item is read. A missing clip, an item without text, or
                // whitespace-only text gives null, and nothing changes; for example "  abc \n"
                // becomes "abc", while "   " becomes null.
                val data =
                    manager.primaryClip?.getItemAt(0)?.text?.toString()?.let { it.trim() }
                        ?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    // formState gets the trimmed text before handleAddressInput is called with
                    // formState as one of its arguments.
                    formState.value = data
                    BrowserUi.handleAddressInput(
                        scope,
                        extraState,
                        errorState,
                        amountState,
                        store as MutableState<Any?>,
                        flag,
                        formState,
                        transaction as MutableState<Any?>,
                        data
                    )
                }
            }
            else -> {
                // formState becomes true before the lookup. The no-session branch resets it to
                // false, and the launch branch hands it to the coroutine.
                setBooleanValue(formState, true)
                // find returns the first session whose id equals the transaction's sessionId, or
                // null when none does. Later duplicates are ignored.
                val session = (store as AppViewModel).tonConnectManager.sessions.find { session ->
                    session.id == (transaction as TonConnectManager.PendingTransaction).sessionId
                }
                if (session == null) {
                    formState.value = false
                } else {
                    // The scope is used both to launch the coroutine and as the coroutine's last
                    // argument.
                    scope.launch(
                        block = TransactionSigningCoroutine(
                            store,
                            session,
                            context,
                            flag,
                            formState as MutableState<Boolean>,
                            extraState as MutableState<ton.wallet.UnsignedTransaction?>,
                            errorState as MutableState<app.briveno.wallet.core.models.WalletEntity?>,
                            amountState as MutableState<Boolean>,
                            scope
                        )
                    )
                }
            }
        }
    }
}
