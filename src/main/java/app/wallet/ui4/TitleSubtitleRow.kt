/*
 * Draws a compact row with a 20 dp icon on the left and a title above a smaller subtitle. The
 * contents are vertically centered inside 12 dp of padding on every side.
 */
package app.wallet.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.textSecondary as iconTintColor
import theme.textPrimary as primaryTextColor
import theme.textSecondary as secondaryTextColor

@Composable
fun TitleSubtitleRow(
    icon: ImageVector,
    titleText: String,
    subtitleText: String,
) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so its null content description leaves screen readers on the two
        // texts. Its tint comes from the same theme color as the subtitle.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = iconTintColor())
        Spacer(modifier = Modifier.width(10.dp))
        Column {
            // The title is 13 sp semibold in the primary text color. The subtitle below it is 11
            // sp with a 14 sp line height, which keeps wrapped lines tight.
            Text(text = titleText, color = primaryTextColor(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            Text(text = subtitleText, color = secondaryTextColor(), fontSize = 11.sp, lineHeight = 14.sp)
        }
    }
}
