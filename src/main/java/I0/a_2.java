/*
 * Turns a modifier that holds composed elements into plain modifiers for the given composer, so it
 * must run during composition.
 */
package I0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** androidx.compose.ui.ComposedModifierKt. */
public final class a_2 {
    private a_2() {
    }

    /** materializeModifier. */
    public static Modifier d(Modifier modifier, Composer composer) {
        return ComposedModifierKt.materializeModifier(w0.o_2.unwrap(composer), modifier);
    }
}
