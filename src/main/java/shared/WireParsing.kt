package shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import w0.callComposable

/** The PIN keypad's parts for the Java recompose wrappers. */
object WireParsing {
    /** One key of the PIN keypad (app.onboarding.pinKeypad): [text] on a 72 dp square that runs [onClick]. */
    @JvmStatic
    fun PinDigitKey(text: String, onClick: () -> Any?, composer: Composer, changed: Int) = callComposable(composer) {
        Box(Modifier.size(72.dp).clickable { onClick() }, contentAlignment = Alignment.Center) {
            Text(text, style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
        }
    }
}
