/*
 * The Compose body for one blockchain row. It looks up the chain's balance, its 24-hour rate
 * change and the wallet address, then renders blockchainBalanceItem. The click handler is kept in
 * a replace group, so a recomposition reuses the same lambda unless the callback or the chain
 * changes.
 */
package app.wallet.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.TONAPIClient

class TokenRowComposable(
    val chain: Blockchain,
    val balances: Map<Blockchain, Double>,
    val price: Double?,
    val rates: SnapshotStateMap<String, TONAPIClient.TokenRate>,
    val walletEntity: WalletEntity?,
    val isSelected: Boolean,
    val selectedChain: Blockchain,
    val onAddressClick: (Blockchain) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed since the last composition: reuse the previous output.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Missing data falls back instead of failing: no balance shows as 0.0, no rate gives a
        // null diff, and no wallet gives an empty address.
        val balance = this.balances[this.chain] ?: 0.0
        // Rates are keyed by the lowercase ticker, so a ticker "ABC" looks up the key "abc".
        val diff24h = this.rates[this.chain.ticker.lowercase()]?.diff24h
        val address = this.walletEntity?.address(this.chain) ?: ""
        // The address is shown for the selected chain, while highlighting comes from the separate
        // isSelected flag, so the two can differ.
        val showAddress = this.selectedChain == this.chain

        val onAddressClick = this.onAddressClick
        val chain = this.chain

        // Remembered click handler, rebuilt only when the callback or the chain changes.
        composer.startReplaceGroup(646761057)
        val invalid = composer.changed(onAddressClick) or composer.changed(chain)
        var handleAddressClick = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, which is the case on the first
        // composition.
        if (invalid || handleAddressClick === Composer.Empty) {
            handleAddressClick = { onAddressClick(chain) }
            composer.updateRememberedValue(handleAddressClick)
        }
        composer.endReplaceGroup()

        // The cast is needed because rememberedValue returns Any?, though the slot always holds
        // the lambda stored above.
        @Suppress("UNCHECKED_CAST")
        blockchainBalanceItem(
            tokenSymbol = chain,
            balance = balance,
            price = this.price,
            diff24h = diff24h,
            walletAddress = address,
            isHighlighted = this.isSelected,
            showAddress = showAddress,
            onAddressClick = handleAddressClick as () -> Unit,
            composer,
            0,
        )
    }
}
