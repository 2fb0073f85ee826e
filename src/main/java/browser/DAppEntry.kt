package browser

import androidx.compose.ui.graphics.Color
import app.briveno.wallet.core.models.Blockchain

data class DAppEntry(val id: String, val name: String, val host: String,
                     val chain: Blockchain, val gradientA: Color, val gradientB: Color) {
    /**
     * Falls back to a bullet when the name is empty.
     */
    val displayLetter get() = name.firstOrNull()?.uppercase() ?: "•"
}
