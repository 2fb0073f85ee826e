/*
 * Receives FCM data messages, picks a handler by the "type" field, and turns each message into a
 * local notification. Every handler reads its fields from the data map with fallbacks, formats
 * addresses through TransactionFormatter, checks whether the user chose Russian in
 * WalletRepository, and marks the message's wallet as selected before it calls the matching
 * NotificationService method. Incoming sender domains come from the payload or, failing that, from
 * a blocking DNS lookup. Token refreshes are passed on to PushRegistration, which re-registers the
 * device.
 */
package app.briveno.wallet.core.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.wallet.format.TransactionFormatter
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import app.wallet.query.LanguageOption
import app.wallet.query.WalletRepository

/**
 * Handles incoming FCM push messages.
 * Shows notifications for incoming transactions, NFT transfers,
 * sent transaction confirmations, and NFT batch sends/receives.
 */
class SaltixFirebaseService : FirebaseMessagingService() {

    companion object { private const val TAG = "FCM" }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        AppLogger.log(TAG, "Push received: type=${data["type"]}")

        // Any other or missing type matches no branch, so the message is logged and then ignored.
        when (data["type"]) {
            "transaction" -> handleTransaction(data)
            "nft" -> handleNFTTransfer(data)
            "transaction_confirmed" -> handleTransactionConfirmed(data)
            "nft_sent" -> handleNFTSent(data)
            "nft_batch" -> handleNFTBatch(data, received = true)
            "nft_batch_sent" -> handleNFTBatch(data, received = false)
        }
    }

    private fun handleTransaction(data: Map<String, String>) {
        // A transaction without an amount is dropped; the ticker defaults to TON, and the sender
        // falls back from sender_address to from and then to an empty string.
        val amount = data["amount"] ?: return
        val ticker = data["ticker"] ?: "TON"
        val senderRaw = data["sender_address"] ?: data["from"] ?: ""
        val senderAddr = TransactionFormatter.formatAddress(senderRaw)
        // A from_domain in the payload wins; only without it does the handler do a network lookup.
        val senderDomain = data["from_domain"] ?: resolveDomain(senderRaw)
        val walletName = data["wallet_name"]
        val walletType = data["wallet_type"]

        val context = applicationContext
        val repository = WalletRepository(context)
        // Any language other than RU is treated as the non-Russian text.
        val isRussian = repository.language == LanguageOption.RU
        // The wallet_id is passed as is, so it may be null when the payload lacks it.
        TransactionFormatter.setSelectedWallet(context, data["wallet_id"])

        NotificationService.notifyIncomingTransaction(
            context, amount, ticker, data["usd_value"], senderAddr, isRussian, repository,
            walletName, walletType, senderDomain
        )
    }

    private fun handleNFTTransfer(data: Map<String, String>) {
        // Every field has a fallback here, so an NFT message always produces a notification.
        val nftName = data["nft_name"] ?: "NFT"
        val senderRaw = data["sender_address"] ?: ""
        val senderAddr = TransactionFormatter.formatAddress(senderRaw)
        val senderDomain = data["from_domain"] ?: resolveDomain(senderRaw)
        val walletName = data["wallet_name"]
        val walletType = data["wallet_type"]

        val context = applicationContext
        val repository = WalletRepository(context)
        val isRussian = repository.language == LanguageOption.RU
        TransactionFormatter.setSelectedWallet(context, data["wallet_id"])

        NotificationService.notifyNFTReceived(
            context, nftName, senderAddr, isRussian, repository,
            walletName, walletType, senderDomain
        )
    }

    private fun handleTransactionConfirmed(data: Map<String, String>) {
        // Like incoming transactions, a confirmation without an amount produces no notification.
        val amount = data["amount"] ?: return
        val ticker = data["ticker"] ?: "TON"
        val recipientRaw = data["recipient_address"] ?: ""
        val recipientAddr = TransactionFormatter.formatAddress(recipientRaw)
        val walletName = data["wallet_name"]
        val walletType = data["wallet_type"]

        val context = applicationContext
        val repository = WalletRepository(context)
        val isRussian = repository.language == LanguageOption.RU
        TransactionFormatter.setSelectedWallet(context, data["wallet_id"])

        NotificationService.notifyTransactionConfirmed(
            context, amount, ticker, recipientAddr, isRussian, repository,
            walletName, walletType
        )
    }

    private fun handleNFTSent(data: Map<String, String>) {
        val nftName = data["nft_name"] ?: "NFT"
        val recipientRaw = data["recipient_address"] ?: ""
        val recipientAddr = TransactionFormatter.formatAddress(recipientRaw)
        val walletName = data["wallet_name"]
        val walletType = data["wallet_type"]

        val context = applicationContext
        val repository = WalletRepository(context)
        val isRussian = repository.language == LanguageOption.RU
        TransactionFormatter.setSelectedWallet(context, data["wallet_id"])

        // The recipient domain comes only from to_domain; sent notifications never trigger a
        // lookup.
        NotificationService.notifyNFTSent(
            context, nftName, recipientAddr, isRussian, repository,
            walletName, walletType, data["to_domain"]
        )
    }

    private fun handleNFTBatch(data: Map<String, String>, received: Boolean) {
        // The count stays a string until it is passed on: "3" becomes 3, while a missing value
        // ("0") or text such as "abc" becomes 0.
        val count = data["nft_count"] ?: "0"
        val names = data["nft_names"] ?: "NFT"
        val walletName = data["wallet_name"]
        val walletType = data["wallet_type"]

        val context = applicationContext
        val repository = WalletRepository(context)
        val isRussian = repository.language == LanguageOption.RU
        TransactionFormatter.setSelectedWallet(context, data["wallet_id"])

        // Received batches show the sender and may resolve its domain; sent batches show the
        // recipient and use only to_domain.
        if (received) {
            val senderRaw = data["sender_address"] ?: ""
            val senderAddr = TransactionFormatter.formatAddress(senderRaw)
            val senderDomain = data["from_domain"] ?: resolveDomain(senderRaw)
            NotificationService.notifyNFTBatchReceived(
                context, count.toIntOrNull() ?: 0, names, senderAddr, isRussian, repository,
                walletName, walletType, senderDomain
            )
        } else {
            val recipientRaw = data["recipient_address"] ?: ""
            val recipientAddr = TransactionFormatter.formatAddress(recipientRaw)
            val recipientDomain = data["to_domain"]
            NotificationService.notifyNFTBatchSent(
                context, count.toIntOrNull() ?: 0, names, recipientAddr, isRussian, repository,
                walletName, walletType, recipientDomain
            )
        }
    }

    /**
     * An empty address returns null without a network call; otherwise runBlocking holds the
     * calling thread until the lookup finishes, and any exception becomes null.
     */
    private fun resolveDomain(address: String): String? {
        if (address.isEmpty()) return null
        return try {
            runBlocking {
                TONAPIClient().resolveDNSName(address)
            }
        } catch (e: Exception) { null }
    }

    override fun onNewToken(token: String) {
        // Only the first 10 characters of the token go to the log.
        AppLogger.log(TAG, "New FCM token: ${token.take(10)}...")
        PushRegistration.onTokenRefresh(applicationContext, token)
    }
}
