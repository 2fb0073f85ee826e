package app.datastore

import androidx.datastore.preferences.core.Preferences

/** One emission of a preferences DataStore. */
typealias PreferencesSnapshot = Preferences

/** The value stored under [key], or null. */
operator fun <T> Preferences.get(key: e2.d_2<T>): T? = this[key.key]
