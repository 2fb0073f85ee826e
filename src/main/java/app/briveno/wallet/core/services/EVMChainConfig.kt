/*
 * Maps each supported EVM blockchain to its chain ID, ANKR identifiers, EIP-1559 flag and explorer
 * transaction URL prefix, looked up by Blockchain value.
 */
package app.briveno.wallet.core.services

import app.briveno.wallet.core.models.Blockchain

/** Per-chain settings for the supported EVM networks. */
enum class EVMChainConfig(
    val blockchain: Blockchain,
    val chainId: Long,
    val ankrRpcSlug: String,
    val ankrAdvancedName: String,
    val supportsEIP1559: Boolean,
    val explorerTxUrl: String
) {
    ETHEREUM(Blockchain.ETHEREUM, 1L, "eth", "eth", true, "https://etherscan.io/tx/"),
    BNB(Blockchain.BNB, 56L, "bsc", "bsc", false, "https://bscscan.com/tx/");

    companion object {
        /**
         * Returns null for any Blockchain value that has no entry here.
         */
        fun fromBlockchain(chain: Blockchain): EVMChainConfig? =
            entries.firstOrNull { it.blockchain == chain }
    }
}
