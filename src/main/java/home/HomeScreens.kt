package home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.onboarding.ThemeColors
import app.onboarding.biometricPrompt
import app.onboarding.pinEntryField
import app.ui.actions.AppViewModel
import w0.callComposable

/** Pieces of the home screens in the onboarding palette, as the restart lambdas call them. */
object HomeScreens {
    /** The header's back button: [onClick] runs; the arrow takes [colors]' text colour. */
    @JvmStatic
    fun HeaderButton(colors: ThemeColors?, onClick: () -> Any?, composer: Composer, changed: Int) = callComposable(composer) {
        IconButton({ onClick() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = colors?.textPrimary ?: Color.Unspecified) }
    }

    /** The Keystone PIN stage: the PIN entered twice goes to [onPin] (HomeItemAction). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun AssetsSection(colors: ThemeColors, isRussian: Boolean, onPin: (Any?) -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) { pinEntryField(isRussian, onPin as (String) -> Unit) }

    /** The Keystone biometric offer; [onDone] goes on to the instructions. */
    @JvmStatic
    fun HistorySection(colors: ThemeColors, isRussian: Boolean, appViewModel: AppViewModel, onDone: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) { biometricPrompt(colors, isRussian, appViewModel, onDone) }
}
