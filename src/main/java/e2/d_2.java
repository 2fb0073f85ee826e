package e2;

import androidx.datastore.preferences.core.Preferences;

/** DataStore's Preferences.Key: a setting's name, typed by its value. */
public final class d_2<T> {
    public final Preferences.Key<T> key;

    public d_2(String name) {
        this.key = new Preferences.Key<>(name);
    }
}
