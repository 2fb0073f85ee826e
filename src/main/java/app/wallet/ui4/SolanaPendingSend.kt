package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService

// Records a pending Solana send in the balance service.
class SolanaPendingSend(
    private val amount: Long,
    private val service: BalanceService,
    private val address: String,
) { operator fun invoke() { service.applyPendingSend("solana", amount, 5000, address, null) } }
