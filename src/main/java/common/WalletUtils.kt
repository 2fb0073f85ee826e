/*
 * Draws two Compose pieces for callers that pass a Composer in by hand; each function gives that
 * composer to callComposable and builds its layout in the lambda it passes. ReceiveScreenContent
 * lays out one card per chain that has an address, and a tap on a card copies that address to the
 * clipboard. ConfirmActionSection draws a single tappable icon-and-label row in one colour
 * unpacked from a Long. The two share only the theme colours and fonts and keep no state of their
 * own.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import text.TextProvider
import theme.AppFonts
import theme.accentColor
import theme.cardBackground
import theme.textPrimary
import theme.textSecondary
import w0.callComposable

/** The receive and send-flow pieces that the restart lambdas call with their composer. */
object WalletUtils {
    /**
     * The addresses to receive on: each chain of [chains] with its address from [addresses] (by chain
     * or by its raw value), [selected] outlined; a tap copies the address.
     */
    @JvmStatic
    fun ReceiveScreenContent(chains: List<*>, addresses: java.util.LinkedHashMap<*, *>, selected: Blockchain, isRussian: Boolean, composer: Composer, changed: Int) =
        callComposable(composer) {
            // The clipboard is read here, in the composable scope, because the click lambda below
            // runs outside composition and cannot read a CompositionLocal.
            val clipboard = LocalClipboardManager.current
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // isRussian alone picks the heading: Russian text when true, English otherwise.
                Text(if (isRussian) "Получить" else "Receive", color = textPrimary(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // chains is untyped, so any element that is not a Blockchain is dropped rather
                // than failing a cast; cards follow the list's order.
                for (chain in chains.filterIsInstance<Blockchain>()) {
                    // The map may be keyed by the enum or by its raw value, so the enum is tried
                    // first and the raw value second. A chain with neither key gets no card, and a
                    // non-string value is shown through toString.
                    val address = (addresses[chain] ?: addresses[chain.rawValue])?.toString() ?: continue
                    // The selected chain gets a 15% accent tint in place of the card colour, and a
                    // tap copies exactly the address string that is shown.
                    Column(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                            .background(if (chain == selected) accentColor().copy(alpha = 0.15f) else cardBackground())
                            .clickable { clipboard.setText(AnnotatedString(address)) }.padding(14.dp),
                    ) {
                        Text(chain.displayName, color = textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        // The address is printed in full in the monospace face, with no line
                        // limit, under the chain's display name.
                        Text(address, color = textSecondary(), fontSize = 13.sp, fontFamily = AppFonts.mono)
                    }
                }
            }
        }

    /**
     * The confirming action of a section, as components.SettingsAction draws one: [icon] and [label]
     * in [color] (packed), the label on at most [maxLines] lines; a tap runs [onClick].
     */
    @JvmStatic
    fun ConfirmActionSection(
        label: String, color: Long, modifier: Modifier, icon: TextProvider, maxLines: Int, onClick: () -> Any?,
        composer: Composer, changed: Int,
    ) = callComposable(composer) {
        // color holds the 64 bits of a Compose Color's packed ULong value as a signed Long, and
        // toULong reinterprets those same bits. So a caller that passes someColor.value.toLong()
        // gets someColor back, and that one tint colours both the icon and the label.
        val tint = Color(color.toULong())
        // The caller's modifier comes first, so any size or padding it sets sits outside the
        // full-width clickable area and the inner padding.
        Row(
            modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon.icon, null, Modifier.size(20.dp), tint = tint)
            // A maxLines below 1 is raised to 1, so 0 or a negative count still shows one line
            // with an ellipsis instead of nothing.
            Text(
                label, maxLines = maxLines.coerceAtLeast(1), overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = tint, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary),
            )
        }
    }
}
