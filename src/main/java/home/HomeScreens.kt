package home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.onboarding.ThemeColors
import w0.callComposable

/** Pieces of the home screens in the onboarding palette, as the restart lambdas call them. */
object HomeScreens {
    /** The header's back button: [onClick] runs; the arrow takes [colors]' text colour. */
    @JvmStatic
    fun HeaderButton(colors: ThemeColors?, onClick: () -> Any?, composer: Composer, changed: Int) = callComposable(composer) {
        IconButton({ onClick() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = colors?.textPrimary ?: Color.Unspecified) }
    }
}
