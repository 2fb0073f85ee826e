package j0

/** androidx.compose.foundation.text.KeyboardActionScope: the instance comes from the text field. */
typealias X_2 = androidx.compose.foundation.text.KeyboardActionScope
