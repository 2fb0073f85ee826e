/*
 * Gives Java callers Row's measure policy: a passes arrangement, alignment and changed on,
 * converting the composer through w0.o_2.unwrap first.
 */
package c0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** androidx.compose.foundation.layout.RowKt. */
public final class T_2 {
    /**
     * Private constructor: the class holds statics only.
     */
    private T_2() {
    }

    /** rowMeasurePolicy. */
    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, w0.o_2.unwrap(composer), changed);
    }
}
