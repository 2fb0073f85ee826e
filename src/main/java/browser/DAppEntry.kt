package browser

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.briveno.wallet.core.models.Blockchain

data class DAppEntry(val id: String, val name: String, val host: String,
                     val chain: Blockchain, val gradientA: Color, val gradientB: Color) {
    /**
     * Falls back to a bullet when the name is empty.
     */
    val displayLetter get() = name.firstOrNull()?.uppercase() ?: "•"

    /** The tile's placeholder: the first letter, shown until the icon arrives. */
    val placeholder get() = displayLetter

    /** The tile's background, from one gradient colour to the other. */
    val color: Brush get() = Brush.linearGradient(listOf(gradientA, gradientB))

    /** The site's icon, from the favicon service that the bookmark icons fall back to. */
    fun iconUrl() = "https://www.google.com/s2/favicons?domain=$host&sz=128"

    /** The site's domain, which the browser matches a page's host against. */
    val domain get() = host

    companion object {
        /** An entry with its colours as packed values, as Java code builds one. */
        @JvmStatic
        fun of(id: String, name: String, host: String, chain: Blockchain, gradientA: Long, gradientB: Long) =
            DAppEntry(id, name, host, chain, Color(gradientA.toULong()), Color(gradientB.toULong()))
    }
}
