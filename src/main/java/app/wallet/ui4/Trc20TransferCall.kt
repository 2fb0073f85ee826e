/*
 * Builds a TRC20 transfer through the client; a null contract or recipient address throws
 * NullPointerException before the client is called.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.TRONClient
import java.math.BigInteger

private suspend fun trc20TransferCall(
    client: TRONClient,
    fromAddress: String,
    amount: BigInteger,
    toAddress: String?,
    contractAddress: String?
) = client.createTRC20Transfer(fromAddress, contractAddress!!, toAddress!!, amount)
