package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** BoxScopeInstance as the shrinker left it; a is the instance. */
public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    /** Modifier.matchParentSize() in a box. */
    public Modifier b() {
        return BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion);
    }
}
