package app.briveno.wallet

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import theme.AppTheme
import theme.isDarkTheme

/** The app's theme: dark or light as the theme setting says, the system's choice by default. */
@Composable
fun ExmeTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current.applicationContext
    val setting by remember(context) { themeSetting(context) }.collectAsState(initial = null)
    AppTheme(darkTheme = isDarkTheme(setting), content = content)
}

// Seam: the stored theme setting ("system", "light" or "dark"), to be read from the settings
// store (WalletRepository, issue 5) when it lands; until then none is stored.
private fun themeSetting(context: Context): Flow<String?> = flowOf(null)
