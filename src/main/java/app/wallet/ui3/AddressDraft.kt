package app.wallet.ui3

import app.briveno.wallet.core.models.NetworkKey

data class AddressDraft(val id: String, val network: NetworkKey, val address: String) {

    /**
     * Prints all three fields under the prefix AddrDraft, not the class name.
     */
    override fun toString(): String = "AddrDraft(id=$id, network=$network, address=$address)"
}
