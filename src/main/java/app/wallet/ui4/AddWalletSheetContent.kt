/*
 * Renders the body of the add-wallet sheet: a bold title, then labelled sections that each hold
 * one tappable row. Each row reports a fixed integer code through onOptionSelected: 1 adds with a
 * passphrase from the current seed, 2 creates a new wallet, 3 imports, 4 connects a hardware
 * wallet via QR, and 5 adds a watch-only wallet. All texts switch between Russian and English on
 * isRussian. The caller decides what each code does.
 */
package app.wallet.ui4

import app.wallet.ui4.SectionLabel as UppercaseLabel
import app.wallet.ui4.MenuCard as IconActionRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.WalletTheme

@Composable
fun ColumnScope.AddWalletSheetContent(
    isRussian: Boolean,
    showPassphraseOption: Boolean,
    onOptionSelected: (Int) -> Unit,
) {
  // The function is declared on ColumnScope, so it can only be called inside a Column, such as a
  // sheet's content slot. It lays out its own full-width Column with 20 dp side padding and 8 dp
  // at the bottom.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 20.dp)
      .padding(bottom = 8.dp),
  ) {
    Text(
      text = if (isRussian) "Добавить кошелёк" else "Add Wallet",
      modifier = Modifier.padding(bottom = 14.dp),
      color = WalletTheme.colors.textPrimary,
      fontSize = 17.sp,
      fontWeight = FontWeight.Bold,
    )

    // From Current Seed
    if (showPassphraseOption) {
      // This section appears only when showPassphraseOption is true. When it is false, the sheet
      // starts at New Wallet and code 1 can never be emitted.
      UppercaseLabel(
        text = if (isRussian) "Из текущей Seed-фразы" else "From Current Seed",
      )
      IconActionRow(
        icon = p0.c_2.l(),
        title = if (isRussian) "С парольной фразой" else "Add with Passphrase",
        subtitle = if (isRussian) "25-е слово — новый мульти-chain кошелёк" else "25th word — new multi-chain wallet",
        onClick = { onOptionSelected(1) },
      )
      // This trailing 14 dp gap matches the gap placed before each later section, so spacing stays
      // the same whether or not this section is shown.
      Spacer(modifier = Modifier.height(14.dp))
    }

    // New Wallet
    UppercaseLabel(
      text = if (isRussian) "Новый кошелёк" else "New Wallet",
    )
    IconActionRow(
      icon = Icons.Filled.AddCircle,
      title = if (isRussian) "Создать новый" else "Create New",
      subtitle = if (isRussian) "Новая seed-фраза" else "New seed phrase",
      onClick = { onOptionSelected(2) },
    )

    // Import
    Spacer(modifier = Modifier.height(14.dp))
    UppercaseLabel(
      text = if (isRussian) "Импорт" else "Import",
    )
    IconActionRow(
      icon = Icons.Filled.FileDownload,
      title = if (isRussian) "Импортировать кошелёк" else "Import Wallet",
      subtitle = if (isRussian) "Seed-фраза или приватный ключ" else "Seed phrase or private key",
      onClick = { onOptionSelected(3) },
    )

    // Hardware Wallet
    Spacer(modifier = Modifier.height(14.dp))
    UppercaseLabel(
      text = if (isRussian) "Аппаратный кошелёк" else "Hardware Wallet",
    )
    // The title is the same in both languages, while the subtitle is still localized.
    IconActionRow(
      icon = p0.d_2.q(),
      title = "Keystone 3 Pro",
      subtitle = if (isRussian) "Подключить через QR" else "Connect via QR",
      onClick = { onOptionSelected(4) },
    )

    // Watch-Only
    Spacer(modifier = Modifier.height(14.dp))
    UppercaseLabel(
      text = if (isRussian) "Просмотр" else "Watch Only",
    )
    IconActionRow(
      icon = p0.g_2.i(),
      title = if (isRussian) "Аккаунт для просмотра" else "Watch-Only Wallet",
      subtitle = if (isRussian) "Мониторинг баланса адреса" else "Monitor address balance",
      onClick = { onOptionSelected(5) },
    )
    Spacer(modifier = Modifier.height(8.dp))
    Spacer(modifier = c0.c_2.g(Modifier))
  }
}
