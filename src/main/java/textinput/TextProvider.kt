package textinput

import androidx.compose.ui.graphics.vector.ImageVector

/** text.TextProvider (the icon of a row) under the package that the send flow names. */
class TextProvider(icon: ImageVector) : text.TextProvider(icon)
