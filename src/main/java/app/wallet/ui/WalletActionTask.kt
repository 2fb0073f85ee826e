/*
 * Implements an Action whose run() performs one of four operations chosen by kind, which each
 * constructor fixes. Kind 0 calls o0.o with the context, the view, the flag and the state's
 * string. Kind 1 clears the token state and, when flag is false and a PIN exists, removes the
 * global PIN entries; it then empties the secret state and runs the callback. Kinds 2 and 3 act
 * only when flag is true, passing a trimmed label or name to a BiCallback. The shared fields hold
 * different types per kind, and run() casts them back.
 */
package app.wallet.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.NetworkKey
import app.briveno.wallet.core.security.KeyType
import app.briveno.wallet.core.security.PinManager
import app.briveno.wallet.core.security.SecureItemStore
import app.wallet.ui3.AddressDraft
import app.wallet.ui3.avatarGradients
import app.wallet.util.Action
import app.wallet.util.BiCallback
import G0.ItemList
import com.google.crypto.tink.shaded.protobuf.o0

class WalletActionTask : Action {
    // Selects which of the four actions run() performs.
    val kind: Int
    /**
     * Holds a String state for kinds 0 and 3, a NetworkKey state for kind 2, and a state that kind
     * 1 sets to false.
     */
    val state: MutableState<Any?>
    val flag: Boolean
    /**
     * Holds a Context, an Action, a BiCallback or an ItemList<AddressDraft>, depending on kind.
     */
    val target: Any
    val extra: Any

    constructor(state: MutableState<*>, context: Context, view: View, flag: Boolean) {
        this.kind = 0
        this.state = state as MutableState<Any?>
        this.target = context
        this.extra = view
        this.flag = flag
    }

    constructor(
        token: MutableState<Any?>,
        value: Boolean,
        callback: Action,
        secret: MutableState<Any?>
    ) {
        this.kind = 1
        this.state = token
        this.flag = value
        this.target = callback
        this.extra = secret
    }

    /**
     * This constructor sets kind 3 and the next one sets kind 2, so declaration order does not
     * follow kind numbers.
     */
    constructor(
        value: Boolean,
        collection: ItemList<AddressDraft>,
        bundle: BiCallback,
        callback: MutableState<Any?>
    ) {
        this.kind = 3
        this.flag = value
        this.target = collection
        this.extra = bundle
        this.state = callback
    }

    constructor(
        errorMessage: Boolean,
        name: BiCallback,
        address: MutableState<Any?>,
        icon: MutableState<Any?>
    ) {
        this.kind = 2
        this.flag = errorMessage
        this.target = name
        this.state = address
        this.extra = icon
    }

    override fun run() {
        when (kind) {
            0 -> {
                val text = state.value as String
                val local = extra as View
                o0.o(target as Context, local, flag, text)
            }
            1 -> {
                // The token state is set false before the PIN check, so it ends false whether or
                // not a PIN is removed.
                state.value = false
                // The hash removal sits outside the try. If it throws, the secret is not cleared
                // and the callback does not run.
                if (!flag && PinManager.hasPin()) {
                    SecureItemStore.removeItem(KeyType.PIN_HASH, "global")
                    // A failure removing the lockout entry is swallowed, so the secret is still
                    // emptied and the callback still runs.
                    try {
                        SecureItemStore.removeItem(KeyType.PIN_LOCKOUT, "global")
                    } catch (ignored: Exception) {
                    }
                }
                (extra as MutableState<Any?>).value = ""
                (target as Action).run()
            }
            2 -> {
                if (flag) {
                    // Referenced only for its initialisation.
                    avatarGradients
                    val id = state.value as NetworkKey
                    // The label is trimmed, so " Home " becomes "Home". An empty label is still
                    // passed on.
                    val label = ((extra as MutableState<*>).value as String).trim()
                    (target as BiCallback).invoke(id, label)
                }
            }
            else -> {
                // Referenced only for its initialisation.
                avatarGradients
                // Nothing happens when the name is blank or flag is false.
                if (!(state.value as String).isBlank() && flag) {
                    // Drafts with blank addresses are dropped. Each remaining draft becomes a
                    // ContactAddress with its id, its network's raw value and its trimmed address;
                    // for example, addresses " x " and "  " give a single entry holding "x".
                    @Suppress("UNCHECKED_CAST")
                    val mappedAddresses =
                        (target as ItemList<AddressDraft>).filter { item: AddressDraft ->
                            !item.address.isBlank()
                        }.map { address: AddressDraft ->
                            ContactAddress(
                                address.id,
                                address.network.raw,
                                address.address.trim()
                            )
                        }
                    // The name is trimmed only here. The blank check above gives the same result
                    // on the untrimmed value.
                    val p0 = (state.value as String).trim()
                    (extra as BiCallback).invoke(p0, mappedAddresses)
                }
            }
        }
    }
}
