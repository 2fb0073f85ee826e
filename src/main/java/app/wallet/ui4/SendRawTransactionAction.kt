/*
 * Holds a signed transaction, its client and its chain config, so that a later suspend call
 * submits the transaction.
 */
package app.wallet.ui4

import app.briveno.wallet.core.services.ANKRClient
import app.briveno.wallet.core.services.EVMChainConfig

class SendRawTransactionAction(
    private val signedTx: ByteArray,
    private val client: ANKRClient,
    private val chainConfig: EVMChainConfig,
) {
    /**
     * Returns whatever the client's sendRawTransaction returns.
     */
    suspend operator fun invoke() = client.sendRawTransaction(signedTx, chainConfig)
}
