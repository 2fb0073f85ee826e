/*
 * Polls the balance service for confirmation of a TRON transaction, labelling the amount with the
 * token symbol when useToken is true and with TRX otherwise.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.BalanceService

suspend fun tronConfirmationPoll(
    balanceService: BalanceService,
    walletAddress: String,
    txId: String,
    amount: Double,
    useToken: Boolean,
    tokenSymbol: String,
    ownerAddress: String
) = balanceService.pollTRONConfirmation(
    tronAddress = walletAddress,
    txId = txId,
    amount = amount,
    symbol = if (useToken) tokenSymbol else "TRX",
    fromAddress = ownerAddress
)
