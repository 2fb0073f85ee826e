/*
 * Private wrapper creating a plain TRON transfer of a Long amount through the client.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.TRONClient

private suspend fun tronTransferCall(
    fromAddress: String,
    toAddress: String,
    amount: Long,
    client: TRONClient
) = client.createTransfer(fromAddress, toAddress, amount)
