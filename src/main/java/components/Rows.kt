/*
 * Defines the settings and summary rows shared by the screens, all using the same 15 sp medium
 * body text from rowText. SettingsRow and SettingsAction are full-width haptic tap targets with a
 * leading 20 dp icon. SummaryRow is a label and value pair with a fixed-width label column and no
 * click handling. The two dividers differ only in their inset: 48 dp for settings rows, so the
 * line starts under the row text, and none for summaries. SettingsRows exposes SettingsAction and
 * SettingsDivider under other names.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BodyFontFamily
import theme.dividerColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary

/** A settings row: icon, label, the current value and a chevron; the whole row is tappable. */
@Composable
fun SettingsRow(icon: ImageVector, label: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().hapticClickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = textSecondary())
        // The weighted label fills whatever is left after the icons and the value are measured,
        // which keeps the value and chevron at the right edge. The value is cut to one line with
        // an ellipsis.
        Text(label, modifier = Modifier.weight(1f), style = rowText(textPrimary()))
        Text(value, style = rowText(textSecondary()), maxLines = 1, overflow = TextOverflow.Ellipsis)
        Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(18.dp), tint = textTertiary())
    }
}

/** A settings action: icon and text in the given colours, no value. */
@Composable
fun SettingsAction(
    icon: ImageVector,
    text: String,
    textColor: Color = textPrimary(),
    iconColor: Color = textSecondary(),
    onClick: () -> Unit,
) {
    // Unlike in SettingsRow, the text has no weight, so it sits right after the icon; the rest of
    // the row is empty but still tappable.
    Row(
        modifier = Modifier.fillMaxWidth().hapticClickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = iconColor)
        Text(text, style = rowText(textColor))
    }
}

@Composable
fun SettingsDivider() {
    // The 48 dp inset is the row padding plus the icon plus the gap (16 + 20 + 12), so the line
    // begins under the row text.
    Box(Modifier.fillMaxWidth().padding(start = 48.dp).height(1.dp).background(dividerColor()))
}

/** A label and its value side by side; an optional second line under the value. */
@Composable
fun SummaryRow(label: String, value: String, secondaryValue: String? = null, valueColor: Color? = null) {
    // Top alignment keeps the label level with the first line of the value when a second line sits
    // below it.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The label column is fixed at 120 dp; the value column takes the rest and right-aligns
        // both of its lines.
        Text(label, modifier = Modifier.width(120.dp), style = rowText(textSecondary()))
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
            // A null valueColor falls back to textPrimary.
            Text(value, style = rowText(valueColor ?: textPrimary()).copy(textAlign = TextAlign.End))
            if (secondaryValue != null) {
                Text(secondaryValue, style = rowText(textTertiary()).copy(fontSize = 12.sp, textAlign = TextAlign.End))
            }
        }
    }
}

@Composable
fun SummaryDivider() {
    // Full width with no inset, unlike SettingsDivider.
    Box(Modifier.fillMaxWidth().height(1.dp).background(dividerColor()))
}

/**
 * Every row text here starts from this style; callers change the size or alignment with copy.
 */
private fun rowText(color: Color) =
    TextStyle(color = color, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = BodyFontFamily)

/** The settings rows under the names that the lock settings screen calls them by. */
object SettingsRows {
    // onClick here returns Any?, so it is wrapped in a lambda that drops the result to fit
    // SettingsAction's () -> Unit.
    @Composable
    fun SettingsActionRow(icon: ImageVector, text: String, onClick: () -> Any?) = SettingsAction(icon, text, onClick = { onClick() })

    // The package-qualified name is needed because this member has the same name; an unqualified
    // call would call itself.
    @Composable
    fun SettingsDivider() = components.SettingsDivider()
}
