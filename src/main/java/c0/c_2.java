/*
 * Static helpers over Compose's Spacer and the window inset paddings; b hands its composer through
 * w0.o_2.unwrap, while the padding helpers only wrap the modifier they get.
 */
package c0;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** SpacerKt and WindowInsetsPadding_androidKt. */
public final class c_2 {
    private c_2() {
    }

    /** Spacer(modifier). */
    public static void b(Modifier modifier, Composer composer) {
        // The changed flags are fixed at 0, telling Compose nothing about whether the modifier
        // changed.
        SpacerKt.Spacer(modifier, w0.o_2.unwrap(composer), 0);
    }

    /** navigationBarsPadding. */
    public static Modifier g(Modifier modifier) {
        return WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
    }

    /** imePadding. */
    public static Modifier e(Modifier modifier) {
        return WindowInsetsPadding_androidKt.imePadding(modifier);
    }

    /** statusBarsPadding. */
    public static Modifier h(Modifier modifier) {
        return WindowInsetsPadding_androidKt.statusBarsPadding(modifier);
    }
}
