package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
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

    /** A settings row with its value and a chevron (components.SettingsRow): [text] beside [icon], [value] at the end. */
    @JvmStatic
    fun showTextAction(icon: TextProvider, text: String, value: String, onClick: () -> Any?, composer: Composer, changed: Int) =
        w0.callComposable(composer) { components.SettingsRow(icon.icon, text, value) { onClick() } }

    /**
     * The visibility switch turned on (VisibilityToggleAction): no password is asked, so the password
     * prompt's states are cleared and [visible] is set at once.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun toggleVisibility(
        scope: kotlinx.coroutines.CoroutineScope, walletService: app.briveno.wallet.core.services.WalletService, enabled: Boolean,
        context: android.content.Context, visible: MutableState<Any?>, loading: MutableState<Any?>, error: MutableState<Any?>,
        pending: MutableState<Any?>, password: MutableState<Any?>, confirmed: MutableState<Any?>, value: String,
    ) {
        password.value = ""
        error.value = null
        pending.value = null
        confirmed.value = false
        loading.value = false
        visible.value = true
    }
}
