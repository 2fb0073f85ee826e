package app.wallet.format

import android.content.Context
import java.util.Locale

/**
 * Addresses longer than 14 characters keep their first and last 6 with a three-dot separator. For
 * example, a 42-character address becomes 6 + 3 + 6 = 15 characters. At 14 or fewer the text is
 * returned whole, since the shortened form is 15 characters and would be no shorter.
 */
fun shortenAddress(address: String): String = if (address.length > 14) {
    "${address.take(6)}···${address.takeLast(6)}"
} else {
    address
}

/** How amounts and addresses read in the notifications and sheets. */
object TransactionFormatter {
    private const val PREFS = "saltix_notifications"
    private const val PUSH_WALLET = "push_wallet_id"

    /** Up to 8 decimals with trailing zeros dropped, "." as separator: 1.50 gives "1.5". */
    @JvmStatic
    fun formatAmount(amount: Double): String =
        if (amount == 0.0) "0" else "%.8f".format(Locale.US, amount).trimEnd('0').trimEnd('.')

    /** An amount given as text, cleaned the same way; text that is not a number stays as it is. */
    @JvmStatic
    fun formatAmount(amount: String): String = amount.trim().toDoubleOrNull()?.let { formatAmount(it) } ?: amount

    @JvmStatic
    fun cryptoAmount(amount: Double): String = formatAmount(amount)

    @JvmStatic
    fun shortenAddress(address: String): String = app.wallet.format.shortenAddress(address)

    @JvmStatic
    fun formatAddress(address: String): String = shortenAddress(address)

    /** An address as the settings rows show it; none reads as empty. */
    @JvmStatic
    fun format(address: String?): String = address?.let { shortenAddress(it) }.orEmpty()

    /** The counterparty as the notifications take it: none when blank. */
    @JvmStatic
    fun formatFrom(address: String): String? = address.ifBlank { null }

    /** Records the wallet that a push message was about: its notifications come by push. */
    @JvmStatic
    fun setSelectedWallet(context: Context, walletId: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PUSH_WALLET, walletId).apply()
    }

    /** Whether the wallet's notifications come by push, so the app posts none of its own for it. */
    @JvmStatic
    fun isHidden(context: Context, walletId: String?): Boolean =
        walletId != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PUSH_WALLET, null) == walletId
}
