package panels

import androidx.compose.runtime.Composer
import text.TextProvider

/** The text action rows of the settings panels. */
object TextActionPanels {
    /** The same row as composables.WalletComposables.showTextAction (components.SettingsRow). */
    @JvmStatic
    fun textActionRow(icon: TextProvider, text: String, value: String, onClick: () -> Any?, composer: Composer, changed: Int) =
        composables.WalletComposables.showTextAction(icon, text, value, onClick, composer, changed)
}
