package app.briveno.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.wallet.query.WalletRepository
import theme.AppTheme
import theme.isDarkTheme

/**
 * The app's theme: dark or light as the theme setting in the settings store says, the system's
 * choice until the setting has been read.
 */
@Composable
fun ExmeTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current.applicationContext
    val setting by remember(context) { WalletRepository(context).themeFlow }.collectAsState(initial = null)
    AppTheme(darkTheme = isDarkTheme(setting), content = content)
}
