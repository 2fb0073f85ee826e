package app.wallet.ui3

import app.briveno.wallet.core.models.NetworkKey

/** The networks offered for a contact address. */
object NetworkList {
    val items: List<NetworkKey> get() = NetworkKey.selectable
}
