package app.wallet.ui3

import app.briveno.wallet.core.models.NetworkKey
import java.util.UUID

data class AddressDraft(val id: String, val network: NetworkKey, val address: String) {
    /** An empty Bitcoin draft with a new id, as "add another address" starts one. */
    constructor() : this(UUID.randomUUID().toString(), NetworkKey.BITCOIN, "")

    /** The network, under the name the contact screens read. */
    val networkKey: NetworkKey get() = network

    /**
     * Prints all three fields under the prefix AddrDraft, not the class name.
     */
    override fun toString(): String = "AddrDraft(id=$id, network=$network, address=$address)"
}
