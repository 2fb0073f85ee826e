package e2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.Map;

/**
 * DataStore's MutablePreferences, as an edit hands it in: d sets a value, b checks that the edit is
 * still open, and a is the map of values.
 */
public final class b_2 {
    public final MutablePreferences preferences;
    public final Map<Preferences.Key<?>, Object> a;

    public b_2(MutablePreferences preferences) {
        this.preferences = preferences;
        this.a = preferences.getPreferencesMap$datastore_preferences_core();
    }

    public void b() {
        preferences.checkNotFrozen$datastore_preferences_core();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void d(d_2 key, Object value) {
        preferences.set(key.key, value);
    }
}
