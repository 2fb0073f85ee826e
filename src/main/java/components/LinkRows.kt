/*
 * Draws the about section's link rows for callers that pass a Composer in by hand; each function
 * gives it to callComposable and lays out its row inside. LinkRow first works out the subtitle,
 * the title colour and the icon tint from its arguments and the defaults mask. It then builds one
 * full-width haptic row from them. RowSeparator draws the inset hairline that goes between such
 * rows.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BodyFontFamily
import theme.dividerColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary
import w0.callComposable

/** The link rows of the about section, called by the decompiled browser screen with its composer. */
object LinkRows {
    /**
     * An icon, a title, an optional subtitle and a chevron; the whole row opens the link. Colours
     * come packed; each one left out (bits 2 to 4 of defaults) takes the palette's.
     */
    @JvmStatic
    fun LinkRow(
        icon: ImageVector,
        title: String,
        subtitle: String?,
        titleColor: Long,
        iconTint: Long,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = callComposable(composer) {
        // With bit value 4 set, the subtitle is dropped even when one was passed. For example,
        // defaults = 12 (4 + 8) drops the subtitle and uses textPrimary for the title, but still
        // honours iconTint.
        val sub = if (defaults and 4 != 0) null else subtitle
        // With bit value 8 clear, the bits of titleColor are reinterpreted as a packed Compose
        // colour.
        val titleInk = if (defaults and 8 != 0) textPrimary() else Color(titleColor.toULong())
        val tint = if (defaults and 16 != 0) textSecondary() else Color(iconTint.toULong())
        // hapticClickable comes before the padding, so the whole padded row is the tap target and
        // plays the click haptic.
        Row(
            modifier = Modifier.fillMaxWidth().hapticClickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
            // weight(1f) lets the text column fill the space between the two icons, which keeps
            // the chevron at the right edge.
            Column(Modifier.weight(1f)) {
                Text(title, style = TextStyle(color = titleInk, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = BodyFontFamily))
                // A null subtitle, whether from the caller or from bit 4, leaves a one-line row.
                if (sub != null) {
                    Text(sub, style = TextStyle(color = textTertiary(), fontSize = 12.sp, fontFamily = BodyFontFamily))
                }
            }
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(18.dp), tint = textTertiary())
        }
    }

    /**
     * This takes changed before composer, the reverse of LinkRow. The 48 dp start inset equals the
     * row padding plus the icon plus the gap (16 + 20 + 12), so the line starts under the title.
     */
    @JvmStatic
    fun RowSeparator(changed: Int, composer: Composer) = callComposable(composer) {
        Box(Modifier.fillMaxWidth().padding(start = 48.dp).height(1.dp).background(dividerColor()))
    }
}
