package app.wallet.sheets

import androidx.compose.runtime.Composer
import app.briveno.wallet.core.models.Blockchain
import common.WalletUtils

/** The asset sheets as the decompiled sheet content calls them, with their composer. */
object AssetSheets {
    /** The receive sheet: each of [chains] with its address from [addresses], [selected] marked (WalletUtils.ReceiveScreenContent). */
    @JvmStatic
    fun tokenSheet(chains: List<*>, addresses: java.util.LinkedHashMap<*, *>, selected: Blockchain, isRussian: Boolean, composer: Composer, changed: Int) =
        WalletUtils.ReceiveScreenContent(chains, addresses, selected, isRussian, composer, changed)
}
