/*
 * Suspends on a single call to BalanceService.pollSolanaConfirmation with the stored wallet
 * address, transaction hash, amount and recipient, always passing "SOL" as the symbol argument;
 * the scope parameter is not read.
 */
package app.wallet.ui4

internal class SolanaConfirmationPollTask(
        private val balanceService: app.briveno.wallet.core.services.BalanceService,
        private val walletAddress: String,
        private val transactionHash: String,
        private val amount: Double,
        private val recipient: String,
) {
    suspend fun invoke(scope: I4.x) {
        balanceService.pollSolanaConfirmation(
                walletAddress,
                transactionHash,
                amount,
                "SOL",
                recipient,
        )
    }
}
