/*
 * Renders an NFT's details as a padded column of label/value rows, with Russian or English text
 * chosen by isRussian. Owner, item and collection addresses are converted to friendly form,
 * falling back to the raw string if conversion throws, and are shortened for display while the
 * full value is passed alongside. Domain items add an expiry row and linked items add a linked-to
 * row, and both show a small spinner while loading is true. The caller owns the MutableState
 * holders: this composable reads them and hands linkedState to WalletActionTask.
 */
package app.wallet.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.NFTItem
import com.google.crypto.tink.shaded.protobuf.o0
import app.wallet.format.TransactionFormatter
import text.TextConcat
import theme.Palette as AppColors
import theme.AppFonts
import theme.DarkThemeLocal
import ton.wallet.TonTransactions

@Composable
fun NftDetailsContent(
    isRussian: Boolean, nft: NFTItem, context: Context, view: View,
    expiryDate: String?, daysLeft: Int?, isLinked: Boolean,
    ownerState: MutableState<String?>,
    textColor: Color, loading: MutableState<Boolean>, linkedState: MutableState<String?>
) {
    Column(Modifier.padding(16.dp)) {
        Text(
            if (isRussian) "ДЕТАЛИ" else "DETAILS",
            color = if (DarkThemeLocal.LocalIsDarkTheme.current) AppColors.LabelDark else AppColors.LabelLight,
            style = TextStyle(
                fontSize = 11.sp,
                fontWeight = v1.z_2.g,
                fontFamily = AppFonts.LabelFamily,
                letterSpacing = 0.5.sp
            )
        )
        Spacer(Modifier.height(10.dp))
        // The owner row appears only when ownerAddress is non-null. A non-null ownerState value
        // replaces the shortened address as the visible text, but the full friendly address is
        // still passed as the third argument. Any exception from the conversion leaves the raw
        // string in place, so a malformed address is still listed.
        nft.ownerAddress?.let { ownerAddrRaw ->
            val ownerAddr = try { TonTransactions.toFriendlyAddress(ownerAddrRaw) } catch (_: Exception) { ownerAddrRaw }
            val ownerDisplay = ownerState.value
            // The task is remembered with context, view, isRussian and the address as keys, so it
            // is rebuilt only when one of these changes. The trailing 0 separates this row from
            // the item-address row (1) and the collection row (2).
            o0.d(
                if (isRussian) "Владелец" else "Owner",
                ownerDisplay ?: TransactionFormatter.formatAddress(ownerAddr),
                ownerAddr,
                remember(context, view, isRussian, ownerAddr) { ViewUpdateTask(ownerAddr, context, view, isRussian, 0) },
            )
        }
        // The item's own address row is always present and uses the same fallback to the raw
        // string when conversion fails.
        val addressValue = try { TonTransactions.toFriendlyAddress(nft.address) } catch (_: Exception) { nft.address }
        o0.d(
            if (isRussian) "Адрес" else "Address",
            TransactionFormatter.formatAddress(addressValue),
            addressValue,
            remember(context, view, isRussian, addressValue) { ViewUpdateTask(addressValue, context, view, isRussian, 1) },
        )
        // The collection row is left out entirely when collectionAddress is null.
        nft.collectionAddress?.let { collectionAddrRaw ->
            val collectionAddr = try { TonTransactions.toFriendlyAddress(collectionAddrRaw) } catch (_: Exception) { collectionAddrRaw }
            o0.d(
                if (isRussian) "Коллекция" else "Collection",
                TransactionFormatter.formatAddress(collectionAddr),
                collectionAddr,
                remember(context, view, isRussian, collectionAddr) { ViewUpdateTask(collectionAddr, context, view, isRussian, 2) },
            )
        }
        // The index and DNS rows pass only a label and a value, unlike the address rows. The DNS
        // row appears only for a non-null, non-empty string.
        o0.d(if (isRussian) "Индекс" else "Index", TextConcat.concat(nft.index, "#"))
        nft.dns?.takeIf { it.isNotEmpty() }?.let { o0.d("DNS", it) }

        // Expiry data is considered only for DOMAIN items. A full row needs both expiryDate and
        // daysLeft. If either is missing and loading is true, a spinner takes the value's place.
        // If either is missing and loading is false, no expiry row is drawn.
        if (nft.category == NFTCategory.DOMAIN) {
            if (expiryDate != null && daysLeft != null) {
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = c0.j_2.f) {
                    Text(
                        if (isRussian) "Истекает" else "Expires",
                        color = if (DarkThemeLocal.LocalIsDarkTheme.current) AppColors.LabelDark else AppColors.LabelLight,
                        style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.LabelFamily)
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            expiryDate,
                            color = textColor,
                            style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.ValueFamily)
                        )
                        // Remaining days are shown only when expiry is close
                        if (daysLeft < 90) {
                            // For example, daysLeft = 30 renders "(30d)" in English or "(30 дн.)"
                            // in Russian. A value of 90 or more shows the date alone.
                            Text(
                                "($daysLeft${if (isRussian) " дн." else "d"})",
                                color = textColor,
                                style = TextStyle(fontSize = 10.sp, fontWeight = v1.z_2.g, fontFamily = AppFonts.LabelFamily)
                            )
                        }
                    }
                }
            } else if (loading.value) {
                // This placeholder keeps the row in place while the expiry data is still pending.
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = c0.j_2.f) {
                    Text(
                        if (isRussian) "Истекает" else "Expires",
                        color = if (DarkThemeLocal.LocalIsDarkTheme.current) AppColors.LabelDark else AppColors.LabelLight,
                        style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.LabelFamily)
                    )
                    CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 1.5.dp)
                }
            }
        }

        // The same loading flag drives this spinner and the expiry spinner, so both rows settle
        // together.
        if (isLinked) {
            if (loading.value) {
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = c0.j_2.f) {
                    Text(
                        if (isRussian) "Привязка" else "Linked to",
                        color = if (DarkThemeLocal.LocalIsDarkTheme.current) AppColors.LabelDark else AppColors.LabelLight,
                        style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.LabelFamily)
                    )
                    CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 1.5.dp)
                }
            } else {
                // The value is read once, so the null check and the displayed and passed address
                // all use the same snapshot.
                val v = linkedState.value
                if (v != null) {
                    // The task is remembered with only context, view and isRussian as keys.
                    o0.d(
                        if (isRussian) "Привязка" else "Linked to",
                        TransactionFormatter.formatAddress(v),
                        v,
                        remember(context, view, isRussian) { WalletActionTask(linkedState, context, view, isRussian) },
                    )
                } else {
                    // Once loading has finished with no linked address, the row shows a fixed "Not
                    // linked" text instead of an address.
                    o0.d(if (isRussian) "Привязка" else "Linked to", if (isRussian) "Не привязан" else "Not linked")
                }
            }
        }
    }
}
