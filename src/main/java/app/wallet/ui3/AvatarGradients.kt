/*
 * Declares one shared read-only list of eight colour pairs, each built with `to` as a `Pair` of
 * two colours.
 */
package app.wallet.ui3

import androidx.compose.ui.graphics.Color

/**
 * `get` with an index outside 0 to 7 throws, so any index into this list must stay within its size
 * of 8.
 */
val avatarGradients = listOf(
    Color(0xFF8FB4E0) to Color(0xFF3E6EA8),
    Color(0xFFFF6FB0) to Color(0xFFC42A8A),
    Color(0xFF7FE0EA) to Color(0xFF0098EA),
    Color(0xFFF7C97F) to Color(0xFFE8880B),
    Color(0xFFB37AFF) to Color(0xFF7A32D8),
    Color(0xFF6FE3AC) to Color(0xFF1E9E76),
    Color(0xFFFF9A8B) to Color(0xFFE24A3B),
    Color(0xFF77CBFF) to Color(0xFF2C6FB0),
)
