/*
 * Draws one of five small wallet and onboarding UI pieces, picked by an integer mode, from one
 * object that is itself a function taking a Composer and an Int. The two secondary constructors
 * set modes 0 and 1. Modes 2 to 4 are reached only through the primary constructor. Each mode
 * casts data and extra to its own expected types when it composes, so the pair given at
 * construction must fit that mode. Most labels switch between Russian and English on isRussian.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.wallet.ui4.isFeeDeducted
import coil.compose.AsyncImage
import theme.accentColor
import theme.cardBackground
import theme.textTertiary as iconMutedColor
import theme.textPrimary as textPrimaryColor
import theme.textSecondary as textSecondaryColor
import theme.BodyFontFamily as BodyFont
import theme.ErrorLight as DangerRed
import theme.MonoFontFamily as MonoFont
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The suppression covers the unchecked generic casts of data and extra to function and
 * MutableState types in the branches below.
 */
@Suppress("UNCHECKED_CAST")
class WalletConnectSectionContent(
    val mode: Int,
    val data: Any?,
    val extra: Any?,
    val isRussian: Boolean,
) : (Composer, Int) -> Unit {

    /**
     * Sets mode 0, which is the back-button header: data holds the colors and extra holds the back
     * callback.
     */
    constructor(colors: ThemeColors, onBack: () -> Unit, isRussian: Boolean) :
            this(0, colors, onBack, isRussian)

    /**
     * Sets mode 1, which is the connected dApp row: data holds the session and extra holds the
     * disconnect callback.
     */
    constructor(onDisconnect: () -> Unit, session: TonConnectSessionData, isRussian: Boolean) :
            this(1, session, onDisconnect, isRussian)

    override fun invoke(p1: Composer, p2: Int) {
        // Runs the composable body for the selected mode with the caller's composer.
        val body: @Composable () -> Unit = { Content() }
        (body as (Composer, Int) -> Unit).invoke(p1, p2)
    }

    @Composable
    private fun Content() {
        // Every mode outside 0 to 3 falls to the fee row, for example 4 or -1, so an unexpected
        // mode never composes nothing.
        when (mode) {
            0 -> RestoreHeader()
            1 -> ConnectedDAppRow()
            2 -> WalletConnectedSection()
            3 -> ResolvingRow()
            else -> NetworkFeeRow()
        }
    }

    @Composable
    private fun RestoreHeader() {
        val colors = data as ThemeColors
        // The cast only checks that extra is some function object, and calling onBack is what runs
        // it; a value of the wrong type throws here, while composing.
        val onBack = extra as () -> Unit
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The whole 38dp circle is the click target, not just the 18dp chevron inside it.
            Box(
                modifier = Modifier.size(38.dp)
                    .background(colors.backgroundColor, CircleShape)
                    .border(1.dp, colors.borderColor, CircleShape)
                    .clickable { onBack() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.ChevronLeft, contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = colors.primaryColor.copy(alpha = 0.85f),
                )
            }
            Text(
                text = if (isRussian) "Восстановление" else "Restore",
                color = colors.primaryColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    @Composable
    private fun ConnectedDAppRow() {
        // The disconnect button's click calls extra, so the secondary constructor's argument order
        // feeds the session into data and the callback into extra.
        val session = data as TonConnectSessionData
        val onDisconnect = extra as () -> Unit
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.size(44.dp)
                    .clip(CircleShape)
                    .background(cardBackground()),
                contentAlignment = Alignment.Center,
            ) {
                // An empty icon URL skips the network image load and shows a fixed vector icon at
                // 22dp inside the same 44dp circle.
                if (session.dAppIconUrl.isNotEmpty()) {
                    AsyncImage(
                        model = session.dAppIconUrl,
                        contentDescription = session.dAppName,
                        modifier = Modifier.size(44.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Icon(
                        imageVector = p0.d_2.n(), contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = iconMutedColor(),
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The weight makes the text column take the width left over after the icon, the
            // spacers and the 36dp button, so long names and URLs are cut with an ellipsis instead
            // of pushing the button off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    session.dAppName,
                    color = textPrimaryColor(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    session.dAppUrl,
                    color = textSecondaryColor(),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Date(createdAt) reads the value as epoch milliseconds. It is formatted as
                // day.month.year in the default locale and time zone, and a new formatter is built
                // on every recomposition.
                Text(
                    (if (isRussian) "Подключено " else "Connected ") +
                            SimpleDateFormat(
                                "dd.MM.yyyy",
                                Locale.getDefault()
                            ).format(Date(session.createdAt)),
                    color = textSecondaryColor().copy(alpha = 0.6f),
                    fontSize = 11.sp,
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // This is a red-tinted circle whose click runs onDisconnect directly, with no
            // confirmation step in this code.
            Box(
                modifier = Modifier.size(36.dp)
                    .clip(CircleShape)
                    .background(DangerRed.copy(alpha = 0.15f))
                    .clickable { onDisconnect() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = p0.e_2.l(),
                    contentDescription = if (isRussian) "Отключить" else "Disconnect",
                    modifier = Modifier.size(18.dp),
                    tint = DangerRed,
                )
            }
        }
    }

    @Composable
    private fun WalletConnectedSection() {
        val address = data as String
        // The value is read during composition, so a change to this state recomposes the label
        // with the new chain's display name.
        val blockchain = (extra as MutableState<Blockchain>).value
        Column(
            modifier = Modifier.fillMaxWidth().padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                "${blockchain.displayName} · ${if (isRussian) "адрес" else "address"}",
                color = textSecondaryColor(),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = BodyFont,
            )
            // The address has no maxLines limit, so a long address wraps over several monospaced
            // lines rather than being cut.
            Text(
                address,
                color = textPrimaryColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = MonoFont,
                lineHeight = 20.sp,
            )
        }
    }

    @Composable
    private fun ResolvingRow() {
        val query = data as String
        val onClear = extra as () -> Unit
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = accentColor(),
                strokeWidth = 2.dp,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The query is trimmed only for display. For example, "  wallet.ton " shows as
            // "Resolving wallet.ton...".
            Text(
                "${if (isRussian) "Поиск " else "Resolving "}${query.trim()}...",
                style = TextStyle(color = accentColor(), fontSize = 14.sp, fontFamily = MonoFont),
            )
            // The weighted spacer pushes the clear icon to the row's right edge, whatever the
            // query length.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = p0.a_2.a(),
                contentDescription = "Clear",
                modifier = Modifier.size(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { onClear() },
                tint = accentColor(),
            )
        }
    }

    @Composable
    private fun NetworkFeeRow() {
        // The cast checks only that data is a MutableState. A state holding another type fails
        // when value is read as a Blockchain.
        val blockchainState = data as MutableState<Blockchain>
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                if (isRussian) "Комиссия сети" else "Network Fee",
                style = TextStyle(color = accentColor(), fontSize = 14.sp, fontFamily = BodyFont),
            )
            val blockchain = blockchainState.value
            Text(
                when (blockchain) {
                    Blockchain.BITCOIN    -> "~0.00005 BTC"
                    // These two chains share one figure and show their own ticker, so ETHEREUM
                    // gives "~0.001 " followed by its ticker.
                    Blockchain.ETHEREUM, Blockchain.BNB   -> "~0.001 ${blockchain.ticker}"
                    Blockchain.TRON       -> "~1 TRX"
                    Blockchain.TON        -> "~0.005–0.015 TON"
                    Blockchain.SOLANA     -> "~0.000005 SOL"
                },
                style = TextStyle(
                    color = textSecondaryColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = BodyFont,
                ),
            )
        }
        // This note is emitted after the Row closes, so the caller's layout places it as a sibling
        // below the fee row. It appears only when the isFeeDeducted check on extra passes and the
        // selected chain is TON.
        if (isFeeDeducted(extra as MutableState<Boolean>) && blockchainState.value == Blockchain.TON) {
            Text(
                if (isRussian) "Комиссия вычтется из суммы" else "Fee deducted from amount",
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
                style = TextStyle(color = accentColor(), fontSize = 11.sp, fontFamily = BodyFont),
            )
        }
    }
}
