package text

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon that the decompiled rows and buttons take under the name TextProvider (the `text`,
 * `textinput` and `app.ui.text` packages): their other callers hand the same parameter an
 * ImageVector, so it holds one, for the Java callers that can name no typealias.
 */
open class TextProvider(@JvmField val icon: ImageVector)
