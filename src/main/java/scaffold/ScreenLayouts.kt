package scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.onboarding.OnboardingTopBar
import app.onboarding.ThemeColors
import w0.callComposable

/** The page layouts of the onboarding palette, as the restart lambdas call them. */
object ScreenLayouts {
    /** A page's top row: its [header] (a composable lambda, such as a back button), then the onboarding top bar. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ScreenLayout(
        colors: ThemeColors, isRussian: Boolean, onLanguage: () -> Any?, onTheme: () -> Any?, header: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            (((header as? E0.c_2)?.lambda ?: w0.o_2.lambda(header)) as @Composable () -> Unit)()
            Box(Modifier.weight(1f)) { OnboardingTopBar(colors, isRussian, { onLanguage() }, { onTheme() }) }
        }
    }
}
