package app.wallet.coroutines

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Runs a settings saver on [store] as one edit (the DataStore edit under the name the settings handlers call). */
suspend fun runInScope(store: DataStore<Preferences>, transform: Function2<*, *, *>): Preferences =
    D.BrowserUi.runInScope(store, transform)
