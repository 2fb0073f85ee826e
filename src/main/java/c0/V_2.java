package c0;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** RowScope.weight as the shrinker left it. */
public final class V_2 {
    private V_2() {
    }

    /** Modifier.weight(1f) in a row. */
    public static Modifier b() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
    }
}
