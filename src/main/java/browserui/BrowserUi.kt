/*
 * PromoCard lays a FeedCard out as one rounded row and runs that layout through callComposable
 * with the composer it is given; the card's style supplies the background directly and every other
 * colour as a packed value.
 */
package browserui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import browser.FeedCard
import w0.callComposable

/** The browser's feed pieces that the restart lambdas call with their composer. */
object BrowserUi {
    /** A feed card in its palette: tag, title, description and an arrow; a tap runs [onClick]. */
    @JvmStatic
    fun PromoCard(card: FeedCard, onClick: () -> Any?, composer: Composer, changed: Int) = callComposable(composer) {
        // Each colour field except background becomes a Color through Color(value.toULong()), so
        // it must hold a Compose Color's packed value, not a plain ARGB integer.
        val style = card.style
        // Clip and background come before clickable and padding after it, so the whole rounded
        // card takes the tap and the ripple stays inside its corners.
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(style.background).clickable { onClick() }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted column takes the leftover width, so the arrow sits at the card's end.
            Column(Modifier.weight(1f)) {
                Text(
                    card.tag, Modifier.clip(RoundedCornerShape(6.dp)).background(Color(style.tagBackground.toULong())).padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color(style.tagInk.toULong()), fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                )
                Text(card.title, Modifier.padding(top = 8.dp), color = Color(style.title.toULong()), fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text(card.desc, color = Color(style.description.toULong()), fontSize = 13.sp)
            }
            Icon(Icons.AutoMirrored.Rounded.ArrowForward, null, tint = Color(style.arrow.toULong()))
        }
    }
}
