/*
 * Renders an annotated string as single-line Material 3 text, called as an invoke extension inside
 * an AnimatedContent scope.
 */
package app.wallet.ui4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

internal object AnimatedTextContentRenderer {
    @Composable
    operator fun AnimatedContentScope.invoke(txt: AnnotatedString) {
        Text(txt, maxLines = 1)
    }
}
