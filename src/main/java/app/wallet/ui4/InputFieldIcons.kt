package app.wallet.ui4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The icons of a wallet address field's two buttons (WalletActionContent): paste, then scan. */
object InputFieldIcons {
    val firstButtonIcon: @Composable () -> Unit = { Icon(Icons.Filled.ContentPaste, "Paste", tint = theme.accentColor()) }
    val secondButtonIcon: @Composable () -> Unit = { Icon(Icons.Filled.QrCodeScanner, "Scan QR", tint = theme.accentColor()) }
}
