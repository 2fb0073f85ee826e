/*
 * Gives Java callers Column's measure policy: a passes arrangement, alignment and changed on,
 * converting the composer through w0.o_2.unwrap first.
 */
package c0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** androidx.compose.foundation.layout.ColumnKt. */
public final class v_2 {
    /**
     * Private constructor: statics only.
     */
    private v_2() {
    }

    /** columnMeasurePolicy. */
    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, w0.o_2.unwrap(composer), changed);
    }
}
