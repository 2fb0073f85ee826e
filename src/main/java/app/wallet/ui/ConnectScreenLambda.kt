/*
 * Shows one small fixed block of wallet connection UI. An integer index set at construction
 * chooses the block, and a flag set at construction chooses Russian or English wording. Calling
 * the instance from inside a composition emits that block, and nothing is kept between calls. Most
 * branches read LocalDarkTheme.current on each recomposition to pick a dark or light color, while
 * the icon row uses theme color functions instead. Indexes outside 0 to 7, including negatives,
 * fall into the last branch.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.textSecondary as iconTintColor
import theme.textTertiary as mutedTextColor
import theme.MonoFontFamily as AddressFontFamily
import theme.TextPrimaryDark as ButtonTextDark
import theme.TextPrimaryLight as ButtonTextLight
import theme.MutedDark as HintTextDark
import theme.MutedLight as HintTextLight
import theme.LocalDarkTheme
import theme.TextSecondaryDark as SecondaryTextDark
import theme.TextSecondaryLight as SecondaryTextLight
import theme.WarningDark as WarningTextDark
import theme.WarningLight as WarningTextLight
import app.wallet.ui2.AppUiUtils

// Small composable blocks shared by several screens; caseIndex selects which one is shown.
class ConnectScreenLambda(
    private val russian: Boolean,
    private val caseIndex: Int
) {

    @Composable
    operator fun invoke() {
        // The index is matched once per call; with russian true and caseIndex 1 the result is a
        // centered "Отмена" label.
        when (caseIndex) {
            0 -> {
                // Hint label for an address input; it holds no input state of its own.
                val domainOrAddr = if (russian) "Адрес или домен .ton" else "Address or .ton domain"
                // The address font family is applied only here, at 13 sp, so the hint matches the
                // look of address text.
                val hintStyle = TextStyle(fontSize = 13.sp, fontFamily = AddressFontFamily)
                Text(
                    text = domainOrAddr,
                    color = if (LocalDarkTheme.current) HintTextDark else HintTextLight,
                    style = hintStyle
                )
            }

            // Full-width cancel label using the Material titleMedium style; 16 dp vertical padding
            // makes the tap row taller than the text.
            1 -> {
                Text(
                    text = if (russian) "Отмена" else "Cancel",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    color = if (LocalDarkTheme.current) SecondaryTextDark else SecondaryTextLight,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // Close label sized explicitly at 14 sp and weight 700 rather than through the
            // typography scale.
            2 -> {
                Text(
                    text = if (russian) "Закрыть" else "Close",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp),
                    color = if (LocalDarkTheme.current) ButtonTextDark else ButtonTextLight,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center
                )
            }

            // Permission summary: a heading followed by two items, all centered horizontally
            // inside 16 dp padding.
            3 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = if (russian) "Приложение запрашивает:" else "App requests:",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = if (LocalDarkTheme.current) SecondaryTextDark else SecondaryTextLight,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600
                    )
                    // Each requested permission is drawn by AppUiUtils.sectionHeader, which also
                    // receives the language flag.
                    AppUiUtils.sectionHeader(
                        if (russian) "Просмотр адреса кошелька" else "View wallet address",
                        russian
                    )
                    AppUiUtils.sectionHeader(
                        if (russian) "Запрос подтверждения транзакций" else "Request transaction approval",
                        russian
                    )
                }
            }

            // fillMaxSize makes the Box take all the space its parent allows, so the label centers
            // inside whatever slot hosts it.
            4 -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (russian) "Отмена" else "Cancel",
                        color = if (LocalDarkTheme.current) ButtonTextDark else ButtonTextLight,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700
                    )
                }
            }

            // Passphrase warning row: the symbol and text stay 8 dp apart and are centered
            // vertically against each other.
            5 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The warning sign is a single Unicode character, so no icon resource is
                    // needed.
                    Text(
                        text = "\u26A0",
                        fontSize = 14.sp
                    )
                    // The sentence is chosen once per composition and passed directly to the Text
                    // below.
                    val privateMessageId = if (russian) {
                        "Если вы забудете парольную фразу, доступ к этому кошельку будет утерян навсегда."
                    } else {
                        "If you forget the passphrase, access to this wallet will be lost forever."
                    }
                    // A 16 sp line height on 12 sp text keeps the warning compact when it wraps
                    // over several lines.
                    Text(
                        text = privateMessageId,
                        color = if (LocalDarkTheme.current) WarningTextDark else WarningTextLight,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    )
                }
            }

            // Read-only wallet notice: an icon, an 8 dp gap, then explanatory text, with no
            // fillMaxWidth, so the row is only as wide as its content allows.
            6 -> {
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null, so accessibility services skip the icon and
                    // announce only the text.
                    Icon(
                        imageVector = p0.h_2.h(),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = iconTintColor()
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Unlike the other branches, this text takes its color from mutedTextColor()
                    // rather than from a LocalDarkTheme check.
                    Text(
                        text = if (russian) {
                            "Приватные ключи не сохраняются. Вы сможете просматривать баланс, токены и историю, но не сможете отправлять транзакции."
                        } else {
                            "No private keys are stored. You can view balance, tokens, and history, but cannot send transactions."
                        },
                        color = mutedTextColor(),
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    )
                }
            }

            // Back-to-QR label at 14 sp, centered, with 12 dp vertical padding.
            7 -> {
                Text(
                    text = if (russian) "Назад к QR" else "Back to QR",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    color = if (LocalDarkTheme.current) SecondaryTextDark else SecondaryTextLight,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }

            else -> {
                // Any other index, for example 8 or -1, shows the same back-to-QR label as index
                // 7.
                Text(
                    text = if (russian) "Назад к QR" else "Back to QR",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    color = if (LocalDarkTheme.current) SecondaryTextDark else SecondaryTextLight,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
