package modifier;

import androidx.compose.ui.Modifier;

/** Modifier.Companion, the empty modifier that a chain starts from, as part of the code names it. */
public final class EmptyModifier {
    public static final Modifier INSTANCE = Modifier.Companion;

    private EmptyModifier() {
    }
}
