/*
 * Static access to Box's measure policy and to an empty Box; a converts the composer through
 * w0.o_2.unwrap and passes changed on as given.
 */
package c0;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** androidx.compose.foundation.layout.BoxKt. */
public final class o_2 {
    /**
     * Private constructor: statics only.
     */
    private o_2() {
    }

    /** maybeCachedBoxMeasurePolicy. */
    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** Box(modifier): a box without content. */
    public static void a(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, w0.o_2.unwrap(composer), changed);
    }
}
