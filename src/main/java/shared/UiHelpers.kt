package shared

import androidx.compose.runtime.MutableState
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Flag setters and the settings store edit that the screens call. */
object UiHelpers {
    /** Applies a saver (a decompiled edit step) to [store]. */
    @JvmStatic
    suspend fun runInScope(store: DataStore<Preferences>, transform: Function2<*, *, *>) = D.BrowserUi.runInScope(store, transform)

    @JvmStatic
    fun setSuggestionVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    @JvmStatic
    fun setLoadingFlag(state: MutableState<Boolean>, loading: Boolean) {
        state.value = loading
    }
}
