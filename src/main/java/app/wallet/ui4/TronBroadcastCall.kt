/*
 * Private wrapper handing an unsigned transaction and its signed bytes to the client for
 * broadcast.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.TRONClient

private suspend fun tronBroadcastCall(
    client: TRONClient,
    unsignedTransaction: TRONClient.UnsignedTransaction,
    signedBytes: ByteArray
) = client.broadcastSignedTransaction(unsignedTransaction, signedBytes)
