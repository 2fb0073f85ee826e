package B1

import androidx.compose.ui.text.style.TextAlign

/** androidx.compose.ui.text.style.TextAlign. */
object i {
    /** The TextAlign of its value (1 Left ... 6 End). */
    operator fun invoke(value: Int): TextAlign = TextAlign.values().firstOrNull { it.hashCode() == value } ?: TextAlign.Unspecified

    /** TextAlign.Center. */
    @JvmStatic
    fun a(): TextAlign = TextAlign.Center
}
