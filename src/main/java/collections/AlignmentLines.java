package collections;

import androidx.compose.ui.layout.AlignmentLine;
import java.util.Collections;
import java.util.Map;

/** The empty map of alignment lines that a layout without any passes to MeasureScope.layout. */
public final class AlignmentLines {
    private AlignmentLines() {
    }

    public static final Map<AlignmentLine, Integer> INSTANCE = Collections.emptyMap();
}
