package I0

import androidx.compose.ui.Modifier

/** Modifier.Companion: [a] is the empty modifier. */
object l_2 {
    @JvmField
    val a: Modifier = Modifier
}
