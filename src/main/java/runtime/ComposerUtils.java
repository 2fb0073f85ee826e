/*
 * Static forwarding methods into the Compose runtime. All three flag methods forward to the same
 * updateChangedFlags, so any of their names gives the same result for the same input.
 */
package runtime;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

/** Statics of the Compose runtime under the names that the code gives them. */
public final class ComposerUtils {
    /**
     * Holds only statics and is never instantiated.
     */
    private ComposerUtils() {
    }

    /** RecomposeScopeImplKt.updateChangedFlags. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** RecomposeScopeImplKt.updateChangedFlags. */
    public static int changedFlags(int flags) {
        // Identical to updateChangedFlags; only the name differs.
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** RecomposeScopeImplKt.updateChangedFlags. */
    public static int encodeChangedFlags$runtime_release(int flags) {
        // The suffix is part of the Java method name only; the result matches the two methods
        // above.
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** derivedStateOf. */
    public static <T> State<T> derivedStateOf(Function0<? extends T> calculation) {
        // The returned state recomputes calculation only when the snapshot states it read have
        // changed.
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    /** mutableIntStateOf. */
    public static MutableIntState mutableIntStateOf(int value) {
        // Holds a primitive int, so reads and writes do not box.
        return SnapshotIntStateKt.mutableIntStateOf(value);
    }
}
