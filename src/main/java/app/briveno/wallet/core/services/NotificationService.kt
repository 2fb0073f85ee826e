/*
 * Posts Android notifications for wallet activity: incoming coin or token amounts, single and
 * batched NFT transfers in both directions, and confirmed outgoing sends, all on one channel. Each
 * notify method first checks the runtime permission and two preference flows, reading them
 * synchronously, and returns silently if any is off. It then builds a title with optional "[token]
 * " and "label: " prefixes, a one-line summary and a multi-line expanded body, picking Russian or
 * English words from a boolean. Every posted notification takes the next ID from one shared atomic
 * counter, so new notifications stack instead of replacing earlier ones.
 */
package app.briveno.wallet.core.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.briveno.wallet.R
import app.wallet.query.WalletRepository
import app.wallet.format.TransactionFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicInteger

object NotificationService {

    /**
     * Every builder below targets this ID, and ensureChannels creates the channel under it. On
     * Android 8.0+ a notification posted to a channel that was never created is not shown, and
     * changing this string makes a new channel that does not keep the user's settings for the old
     * one.
     */
    private const val CHANNEL_TRANSACTIONS = "saltix_transactions"
    // Incrementing counter for unique IDs per notification
    private val txNotificationCounter = AtomicInteger(1000)

    /**
     * The permission check comes first, so a denied permission returns false without reading
     * preferences. runBlocking blocks the calling thread until notificationsEnabled emits its
     * first value.
     */
    private fun isEnabled(context: Context, prefs: WalletRepository): Boolean {
        if (!hasNotificationPermission(context)) return false
        return runBlocking {
            prefs.notificationsEnabled.first()
        }
    }

    /**
     * Category-level switch read the same blocking way. Callers test it after isEnabled, and
     * because || short-circuits it is only read when the master switch is on.
     */
    private fun isTransactionsEnabled(
        prefs: WalletRepository
    ): Boolean = runBlocking { prefs.transactionsEnabled.first() }

    /**
     * Cancels every notification this app has posted. The ID counter is not reset, so later IDs
     * keep increasing.
     */
    fun clearAll(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancelAll()
    }

    /**
     * Calling this again with the same ID does not duplicate the channel. Android keeps the user's
     * importance setting and only refreshes the name and description, so it can run on every
     * start.
     */
    fun ensureChannels(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(
            NotificationChannel(CHANNEL_TRANSACTIONS, "Transactions", NotificationManager.IMPORTANCE_HIGH)
                .apply { description = "Incoming transaction notifications" }
        )
    }

    /**
     * POST_NOTIFICATIONS became a runtime permission in API 33. On older versions posting needs no
     * grant, so the method reports true there.
     */
    fun hasNotificationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    // ── Incoming TON / token transaction ─────────────────────────────────────

    fun notifyIncomingTransaction(
        context: Context,
        amount: String,
        ticker: String,
        usdValue: String?,
        fromAddress: String?,
        isRussian: Boolean,
        prefs: WalletRepository,
        walletLabel: String? = null,
        tokenName: String? = null,
        senderName: String? = null,
    ) {
        // The same two-step gate opens every notify method, so a disabled switch means no
        // notification and no error.
        if (!isEnabled(context, prefs) || !isTransactionsEnabled(prefs)) return

        val cleanAmount = TransactionFormatter.formatAmount(amount)
        // For walletLabel "Main", tokenName "USDT", ticker "USDT" and a formatted amount of "5",
        // the title becomes "[USDT] Main: +5 USDT". Only tokenName is dropped when blank; an empty
        // walletLabel still yields the ": " prefix.
        val labelPrefix = walletLabel?.let { "$it: " } ?: ""
        val tnSafe = tokenName?.takeIf { !it.isBlank() }
        val tokenPrefix = tnSafe?.let { "[$it] " } ?: ""

        val title = "$tokenPrefix$labelPrefix+$cleanAmount $ticker"

        // Summary: "from Name · ≈$X.XX"
        val summaryParts = mutableListOf<String>()
        // A known sender name wins; otherwise the address is shortened for the single line. If
        // both are null there is no "from" part.
        val displayName = senderName ?: fromAddress?.let { TransactionFormatter.shortenAddress(it) }
        if (displayName != null) {
            val fromLabel = if (isRussian) "от" else "from"
            summaryParts.add("$fromLabel $displayName")
        }
        // "$$usdValue" prints a literal dollar sign followed by the value, so "12.50" gives "≈
        // $12.50".
        if (usdValue != null) summaryParts.add("≈ $$usdValue")
        // Example: "from Alice · ≈ $12.50". With no sender, no address and no USD value the
        // summary is empty.
        val summary = summaryParts.joinToString(" · ")

        // BigText: each on its own line
        val bigLines = mutableListOf<String>()
        bigLines.add("$cleanAmount $ticker")
        if (usdValue != null) bigLines.add("≈ $$usdValue")
        val fromKey = if (isRussian) "От:" else "From:"
        if (senderName != null) bigLines.add("$fromKey $senderName")
        // The expanded view shows the full, unshortened address. When a sender name is present it
        // already carries the "From:" label, so the address goes on the next line unlabeled;
        // otherwise the address itself gets the label.
        if (fromAddress != null) bigLines.add(if (senderName != null) fromAddress else "$fromKey $fromAddress")
        val bigText = bigLines.joinToString("\n")

        val n = NotificationCompat.Builder(context, CHANNEL_TRANSACTIONS)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(summary.ifEmpty { null })
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getAndIncrement returns the current value and then adds one, so the first ID is 1000 and
        // concurrent calls get different IDs. The counter lives only in memory and starts again at
        // 1000 in a new process.
        nm.notify(txNotificationCounter.getAndIncrement(), n)
    }

    // ── NFT batch received ────────────────────────────────────────────────────

    fun notifyNFTBatchReceived(
        context: Context,
        count: Int,
        names: String,
        fromAddress: String?,
        isRussian: Boolean,
        prefs: WalletRepository,
        walletLabel: String? = null,
        tokenName: String? = null,
        senderName: String? = null,
    ) {
        if (!isEnabled(context, prefs) || !isTransactionsEnabled(prefs)) return
        val tnSafe = tokenName?.takeIf { !it.isBlank() }
        val tokenPrefix = tnSafe?.let { "[$it] " } ?: ""
        val labelPrefix = walletLabel?.let { "$it: " } ?: ""
        // The Russian and English titles order their words differently, but both put the token and
        // label prefixes first.
        val title = if (isRussian) "$tokenPrefix${labelPrefix}Получено $count NFT" else "$tokenPrefix$labelPrefix$count NFTs Received"
        val displayName = senderName ?: fromAddress?.let { TransactionFormatter.shortenAddress(it) }
        // The collapsed line puts the names first, then " · from <sender>" using the name or the
        // shortened address.
        val body = buildString {
            append(names)
            if (displayName != null) {
                val fl = if (isRussian) "от" else "from"
                append(" · $fl $displayName")
            }
        }
        val detailBody = buildString {
            append(names)
            val fl = if (isRussian) "От:" else "From:"
            // Unlike the single-NFT case, the "From:" line is always appended. With no sender name
            // and no address it reads "From: " with nothing after it, and a present address
            // appears in full rather than shortened.
            append("\n$fl ${senderName ?: fromAddress ?: ""}")
        }
        val n = NotificationCompat.Builder(context, CHANNEL_TRANSACTIONS)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(detailBody))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(txNotificationCounter.getAndIncrement(), n)
    }

    // ── NFT batch sent ────────────────────────────────────────────────────────

    fun notifyNFTBatchSent(
        context: Context,
        count: Int,
        names: String,
        toAddress: String?,
        isRussian: Boolean,
        prefs: WalletRepository,
        walletLabel: String? = null,
        tokenName: String? = null,
        recipientName: String? = null,
    ) {
        if (!isEnabled(context, prefs) || !isTransactionsEnabled(prefs)) return
        val tnSafe = tokenName?.takeIf { !it.isBlank() }
        val tokenPrefix = tnSafe?.let { "[$it] " } ?: ""
        val labelPrefix = walletLabel?.let { "$it: " } ?: ""
        val title = if (isRussian) "$tokenPrefix${labelPrefix}Отправлено $count NFT" else "$tokenPrefix$labelPrefix$count NFTs Sent"
        val displayName = recipientName ?: toAddress?.let { TransactionFormatter.shortenAddress(it) }
        val body = buildString {
            append(names)
            // The batch "sent" line uses a bare arrow, as in "A, B → Bob", while notifyNFTSent
            // inserts " · " before the arrow.
            if (displayName != null) append(" → $displayName")
        }
        val detailBody = buildString {
            append(names)
            val tl = if (isRussian) "Кому:" else "To:"
            // As with received batches, the "To:" line is added even when both recipient values
            // are null, and it uses the full address.
            append("\n$tl ${recipientName ?: toAddress ?: ""}")
        }
        val n = NotificationCompat.Builder(context, CHANNEL_TRANSACTIONS)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(detailBody))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(txNotificationCounter.getAndIncrement(), n)
    }

    // ── NFT single received ───────────────────────────────────────────────────

    fun notifyNFTReceived(
        context: Context,
        nftName: String,
        fromAddress: String?,
        isRussian: Boolean,
        prefs: WalletRepository,
        walletLabel: String? = null,
        tokenName: String? = null,
        senderName: String? = null,
    ) {
        if (!isEnabled(context, prefs) || !isTransactionsEnabled(prefs)) return
        val tnSafe = tokenName?.takeIf { !it.isBlank() }
        val tokenPrefix = tnSafe?.let { "[$it] " } ?: ""
        val labelPrefix = walletLabel?.let { "$it: " } ?: ""
        val title = if (isRussian) "$tokenPrefix${labelPrefix}Получен NFT" else "$tokenPrefix${labelPrefix}NFT Received"
        // The same fallback as in the batch case, so an empty nftName with no sender yields an
        // empty content line.
        val displayName = senderName ?: fromAddress?.let { TransactionFormatter.shortenAddress(it) }
        val body = buildString {
            append(nftName)
            if (displayName != null) {
                val fl = if (isRussian) "от" else "from"
                append(" · $fl $displayName")
            }
        }
        val detailBody = buildString {
            append(nftName)
            val fl = if (isRussian) "От:" else "From:"
            if (senderName != null) append("\n$fl $senderName")
            // Mirrors notifyIncomingTransaction: a sender name gets the label, and the full
            // address follows on its own unlabeled line.
            if (fromAddress != null) append(if (senderName != null) "\n$fromAddress" else "\n$fl $fromAddress")
        }
        val n = NotificationCompat.Builder(context, CHANNEL_TRANSACTIONS)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(detailBody))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(txNotificationCounter.getAndIncrement(), n)
    }

    // ── NFT single sent ───────────────────────────────────────────────────────

    fun notifyNFTSent(
        context: Context,
        nftName: String,
        toAddress: String?,
        isRussian: Boolean,
        prefs: WalletRepository,
        walletLabel: String? = null,
        tokenName: String? = null,
        recipientName: String? = null,
    ) {
        if (!isEnabled(context, prefs) || !isTransactionsEnabled(prefs)) return
        val tnSafe = tokenName?.takeIf { !it.isBlank() }
        val tokenPrefix = tnSafe?.let { "[$it] " } ?: ""
        val labelPrefix = walletLabel?.let { "$it: " } ?: ""
        val title = if (isRussian) "$tokenPrefix${labelPrefix}NFT отправлен" else "$tokenPrefix${labelPrefix}NFT Sent"
        val displayName = recipientName ?: toAddress?.let { TransactionFormatter.shortenAddress(it) }
        val body = buildString {
            append(nftName)
            // Example: nftName "Cat #7" and recipient "Bob" give "Cat #7 · → Bob".
            if (displayName != null) append(" · → $displayName")
        }
        val detailBody = buildString {
            append(nftName)
            val tl = if (isRussian) "Кому:" else "To:"
            if (recipientName != null) append("\n$tl $recipientName")
            // A recipient name takes the "To:" label and the full address follows unlabeled; with
            // no name the address carries the label.
            if (toAddress != null) append(if (recipientName != null) "\n$toAddress" else "\n$tl $toAddress")
        }
        val n = NotificationCompat.Builder(context, CHANNEL_TRANSACTIONS)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(detailBody))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(txNotificationCounter.getAndIncrement(), n)
    }


    // ── Transaction confirmed (sent successfully) ─────────────────────────────

    fun notifyTransactionConfirmed(
        context: Context,
        amount: String,
        ticker: String,
        toAddress: String?,
        isRussian: Boolean,
        prefs: WalletRepository,
        walletLabel: String? = null,
        tokenName: String? = null,
    ) {
        if (!isEnabled(context, prefs) || !isTransactionsEnabled(prefs)) return
        val cleanAmount = TransactionFormatter.formatAmount(amount)
        val tnSafe = tokenName?.takeIf { !it.isBlank() }
        val tokenPrefix = tnSafe?.let { "[$it] " } ?: ""
        val labelPrefix = walletLabel?.let { "$it: " } ?: ""
        val sentWord = if (isRussian) "Отправлено" else "Sent"
        // The word order is fixed, for example "Main: Sent 5 TON". There is no plus sign, unlike
        // the incoming title.
        val title = "$tokenPrefix$labelPrefix$sentWord $cleanAmount $ticker"
        // This summary holds only the shortened recipient. When toAddress is null it stays empty
        // and becomes null below, leaving no content line.
        val addrLine = toAddress?.let { "→ ${TransactionFormatter.shortenAddress(it)}" } ?: ""

        // BigText: each on its own line
        val bigLines = mutableListOf<String>()
        bigLines.add("$cleanAmount $ticker")
        if (toAddress != null) {
            val toLabel = if (isRussian) "Кому:" else "To:"
            // The expanded text gives the full recipient address, while the collapsed line above
            // shows only the shortened form.
            bigLines.add("$toLabel $toAddress")
        }
        val bigText = bigLines.joinToString("\n")

        val n = NotificationCompat.Builder(context, CHANNEL_TRANSACTIONS)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(addrLine.ifEmpty { null })
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Takes its ID from the same counter as every other notify method, so a confirmation never
        // replaces an incoming-transfer notification still on screen.
        nm.notify(txNotificationCounter.getAndIncrement(), n)
    }
}
