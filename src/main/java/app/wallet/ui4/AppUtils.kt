package app.wallet.ui4

import app.wallet.address.detectAddressChain

/** Address checks of the scan handlers. */
object AppUtils {
    /** The chain that the address's format shows; null for other text. */
    fun parseAddress(address: String) = detectAddressChain(address)
}
