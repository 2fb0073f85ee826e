package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import app.ui.components.Components
import text.TextProvider

/** Small state helpers that the Java recompose wrappers call, and the rows that they redraw. */
object WalletComposables {
    @JvmStatic
    fun resetFloat(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }

    /** A settings row with its switch: Components.settingsRow under the name ComposableRenderer calls. */
    @JvmStatic
    fun renderItem(
        title: String, icon: TextProvider, checked: Boolean, onToggle: (Any?) -> Any?, enabled: Boolean, badge: String?,
        composer: Composer, changed: Int, defaults: Int,
    ) = Components.settingsRow(title, icon.icon, checked, { onToggle(it) }, enabled, badge, composer, changed, defaults)
}
