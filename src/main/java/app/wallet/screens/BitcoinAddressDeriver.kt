package app.wallet.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.ThemeColors
import N0.h_2
import w0.callComposable

object BitcoinAddressDeriver {
    /**
     * After the word at [index] of [count] is entered, focus moves to the next field; after the
     * last one the keyboard closes.
     */
    @JvmStatic
    fun onWordEntered(count: Int, requesters: List<*>, focus: h_2, words: List<*>, index: Int) {
        if (index < count - 1) (requesters[index + 1] as FocusRequester).requestFocus() else focus.clearFocus()
    }

    /** An on/off toggle button showing a check when [on]; a tap runs [onClick]. */
    @JvmStatic
    fun ToggleButton(on: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) = callComposable(composer) {
        FilledTonalIconToggleButton(on, { onClick() }) { Icon(if (on) Icons.Filled.Check else Icons.Filled.Close, null) }
    }

    /** The wide action button of a page, drawn only when [visible] and tappable when [enabled]. */
    @JvmStatic
    fun ActionButton(text: String, colors: ThemeColors, enabled: Boolean, visible: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            if (visible) {
                Button(
                    { onClick() }, Modifier.fillMaxWidth().height(52.dp), enabled = enabled, shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.accent),
                ) { Text(text, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold) }
            }
        }
}
