package app.wallet.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Palette
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the theme row. */
object TextUtils2 {
    fun themeIcon(): ImageVector = Icons.Filled.Palette
}

/** The icon of the language row. */
object CursorUtil {
    fun languageIcon(): ImageVector = Icons.Filled.Language
}

/** The clear button of the recipient card. */
object ClearIcon {
    fun clearIcon(): ImageVector = Icons.Filled.Close
}
