package app.briveno.wallet.core.services

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun fetchAllBalances(
    service: BalanceService,
    addresses: Map<String, String>,
    buffer: BalanceService.BalanceBuffer
) {
    // Every fetch runs in its own child coroutine; the scope waits for all of them.
    coroutineScope {
        // Native prices are loaded whatever addresses exist; an exception in any child cancels its
        // siblings and is rethrown from coroutineScope.
        launch { loadNativePrices(buffer, service) }

        val tonAddress = addresses["ton"]
        if (!tonAddress.isNullOrEmpty()) {
            launch { loadTonBalances(buffer, tonAddress, service) }
        }

        for (chain in EVMChainConfig.entries) {
            val address =
                addresses[chain.blockchain.rawValue] ?: addresses["ethereum"]
            if (address.isNullOrEmpty()) {
                continue
            }

            launch { loadEvmBalances(buffer, address, chain, service) }
        }

        val tronAddress = addresses["tron"]
        if (!tronAddress.isNullOrEmpty()) {
            launch { loadTronBalances(buffer, tronAddress, service) }
        }

        val bitcoinAddress = addresses["bitcoin"] ?: addresses["bitcoin_nativeSegwit"]
        if (!bitcoinAddress.isNullOrEmpty()) {
            launch { loadBitcoinBalances(buffer, bitcoinAddress, service) }
        }

        val solanaAddress = addresses["solana"]
        if (!solanaAddress.isNullOrEmpty()) {
            launch {
                val solanaClient = service.solanaClient
                buffer.fetchSolana(solanaAddress, solanaClient)
            }
        }
    }
}
