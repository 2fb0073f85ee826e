package modifier

import androidx.compose.ui.Modifier

/** Modifier.Companion: [BASE] is the empty modifier. */
object Modifiers {
    @JvmField
    val BASE: Modifier = Modifier
}
