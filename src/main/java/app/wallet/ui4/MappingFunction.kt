/*
 * Maps one value according to a kind fixed at construction: an Int into a negated third, a wallet
 * into its id, any value into Unit, or the value unchanged.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.WalletEntity

class MappingFunction(
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val minute = p1 as Int
                -minute / 3
            }
            1 -> {
                val walletEntity = p1 as WalletEntity
                walletEntity.id
            }
            2 -> Unit
            // Identity mapping
            else -> p1
        }
    }
}
