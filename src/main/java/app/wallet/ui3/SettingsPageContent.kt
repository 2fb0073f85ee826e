/*
 * Renders one of three fragments as a composable function value, choosing the layout from kind on
 * each composition. The four generic fields carry different things per layout and are cast where
 * they are used: state holders and dialog flags for the settings section, plain strings for the
 * confirmation, and a Blockchain, a clear action and two texts for the address card. A caller must
 * pass the types the chosen kind expects, or the cast throws ClassCastException during
 * composition. The localized flag switches every fixed label between Russian and English.
 */
package app.wallet.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.wallet.icons.ClearIcon
import app.wallet.icons.CursorUtil
import app.wallet.icons.TextUtils2
import app.wallet.query.LanguageOption
import app.wallet.query.NetworkOption
import theme.Palette as AppColors
import theme.AppFonts
import theme.LocalDarkTheme
import components.SummaryRow as DetailRow
import app.wallet.format.TransactionFormatter as AddressFormatter
import components.SettingsDivider as SettingDivider
import components.SettingsRow as SettingRow

/**
 * Composable content selected by [kind]: the theme and language settings section (0),
 * the send confirmation details (1) or a recipient address card with a clear button (2).
 */
class SettingsPageContent(
    private val localized: Boolean,
    private val blockchain: Any?,
    private val callback: Any?,
    private val language: Any?,
    private val memo: Any?,
    private val kind: Int,
) : @Composable () -> Unit {

    /**
     * Builds the address card (kind 2). blockchain gives the icon, callback clears, language is
     * the optional upper label and memo is the text passed to AddressFormatter.format.
     */
    constructor(blockchain: Blockchain, callback: () -> Unit, language: String?, memo: String, localized: Boolean) : this(
        localized, blockchain, callback, language, memo, 2,
    )

    @Composable
    override fun invoke() {
        // Kinds 0 and 1 pick their own layouts. Every other value, including the 2 set by the
        // secondary constructor, falls through to the address card.
        when (kind) {
            0 -> {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // For kind 0, blockchain holds the theme choice. Reading value during
                    // composition subscribes this composable, so a change to the state recomposes
                    // the row with new text.
                    val themeState = blockchain as MutableState<NetworkOption>
                    // The when is an expression without else, so it must cover every NetworkOption
                    // constant; adding a constant requires a new branch here.
                    val themeText = when (themeState.value) {
                        NetworkOption.SYSTEM -> if (localized) "Системная" else "System"
                        NetworkOption.LIGHT -> if (localized) "Светлая" else "Light"
                        NetworkOption.DARK -> if (localized) "Тёмная" else "Dark"
                    }

                    // remember keeps a single click lambda across recompositions. A tap sets the
                    // Boolean state passed as callback to true.
                    SettingRow(
                        icon = TextUtils2.themeIcon(),
                        label = if (localized) "Тема" else "Theme",
                        value = themeText,
                        onClick = remember { { (callback as MutableState<Boolean>).value = true } },
                    )
                    SettingDivider()
                    val languageState = language as MutableState<LanguageOption>
                    val languageText = when (languageState.value) {
                        // Each language name is written in that language whatever localized says,
                        // so both entries read the same in either mode.
                        LanguageOption.EN -> "English"
                        LanguageOption.RU -> "Русский"
                    }
                    val languageIcon = CursorUtil.languageIcon()
                    val languageLabel = if (localized) "Язык" else "Language"

                    // Follows the same pattern as the theme row, except that the tap raises the
                    // Boolean state held in memo.
                    SettingRow(
                        icon = languageIcon,
                        label = languageLabel,
                        value = languageText,
                        onClick = remember { { (memo as MutableState<Boolean>).value = true } },
                    )
                }
            }

            1 -> {
                Column(modifier = Modifier.padding(16.dp)) {

                    // For kind 1, blockchain is the amount text with the unit appended; for
                    // example "1.5" shows as "1.5 TON".
                    DetailRow(
                        label = if (localized) "Сумма" else "Send",
                        value = "${blockchain as String} TON",
                    )

                    // callback is an optional recipient text. When it is null, the raw address in
                    // language is shown through AddressFormatter.format instead.
                    val to = callback as String?
                    DetailRow(
                        label = if (localized) "Кому" else "To",
                        value = to ?: AddressFormatter.format(language as String),
                    )

                    // The fee is a fixed string, not computed from the amount.
                    DetailRow(
                        label = if (localized) "Комиссия" else "Fee",
                        value = "~0.005 TON",
                    )

                    // The comment row appears only for text with at least one non-whitespace
                    // character; null, "" and "  " all skip it.
                    val comment = memo as String?
                    if (comment != null && !comment.isBlank()) {
                        DetailRow(
                            label = if (localized) "Комментарий" else "Comment",
                            value = comment,
                        )
                    }
                }
            }

            else -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An Unspecified tint keeps the chain icon's own colors, and a null
                    // description leaves it out of accessibility announcements.
                    Icon(
                        painter = painterResource((blockchain as Blockchain).iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // weight(1f) gives the text column all the width left after the icon, spacer
                    // and clear button, so the button stays at the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        // address holds language and, when present, is drawn as an upper line at
                        // 14sp medium weight; memo supplies the formatted line below it.
                        val address = language as String?
                        if (address != null) {
                            Text(
                                text = address,
                                style = TextStyle(
                                    color = if (LocalDarkTheme.current) AppColors.textPrimaryDark else AppColors.textPrimaryLight,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppFonts.secondary,
                                ),
                            )
                        }
                        // The formatted address is shown smaller and dimmer when a label sits above it
                        Text(
                            text = AddressFormatter.format(memo as String?),
                            style = TextStyle(
                                color = if (address != null) {
                                    if (LocalDarkTheme.current) AppColors.textSecondaryDark else AppColors.textSecondaryLight
                                } else {
                                    if (LocalDarkTheme.current) AppColors.textPrimaryDark else AppColors.textPrimaryLight
                                },
                                fontSize = if (address != null) 12.sp else 14.sp,
                                fontFamily = AppFonts.primary,
                            ),
                        )
                        val validText = if (localized) "Адрес валиден" else "Valid address"
                        // The validity note takes the place of the upper label: with language
                        // null, the card shows the formatted text at 14sp followed by the
                        // success-colored note.
                        if (address == null) {
                            Text(
                                text = validText,
                                style = TextStyle(
                                    color = if (LocalDarkTheme.current) AppColors.successDark else AppColors.successLight,
                                    fontSize = 12.sp,
                                    fontFamily = AppFonts.secondary,
                                ),
                            )
                        }
                    }
                    val onClear = callback as () -> Unit
                    // clip comes before clickable so the touch ripple is bounded by the 10dp
                    // rounded shape, which on a 20dp icon is a full circle.
                    Icon(
                        imageVector = ClearIcon.clearIcon(),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .size(20.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .clickable { onClear() },
                        tint = if (LocalDarkTheme.current) AppColors.textSecondaryDark else AppColors.textSecondaryLight,
                    )
                }
            }
        }
    }
}
