/*
 * Provides the current material3 typography as a w1_2 through a composition local.
 */
package s0;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** androidx.compose.material3.TypographyKt: a is LocalTypography, read as a w1_2. */
public final class x1_2 {
    /**
     * Holds only the static local and is never instantiated.
     */
    private x1_2() {
    }

    /**
     * When nothing provides a, each read builds a new w1_2 from the current LocalTypography, so
     * typography changes reach readers.
     */
    public static final ProvidableCompositionLocal<w1_2> a = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new w1_2(scope.getCurrentValue(TypographyKt.getLocalTypography())));
}
