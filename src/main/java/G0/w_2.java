/*
 * Gives static access to the current snapshot and to switching snapshots without observing reads.
 * makeCurrentNonObservable and restoreNonObservable work as a pair: the first returns the previous
 * snapshot, which must be passed to the second, usually in a finally block so the prior snapshot
 * comes back even when the work throws.
 */
package G0;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** androidx.compose.runtime.snapshots.Snapshot.Companion. */
public final class w_2 {
    private w_2() {
    }

    /** Snapshot.current. */
    public static Snapshot currentSnapshot() {
        return Snapshot.Companion.getCurrent();
    }

    public static Snapshot makeCurrentNonObservable(Snapshot snapshot) {
        return Snapshot.Companion.makeCurrentNonObservable(snapshot);
    }

    public static void restoreNonObservable(Snapshot snapshot, Snapshot previous, Function1<Object, Unit> readObserver) {
        Snapshot.Companion.restoreNonObservable(snapshot, previous, readObserver);
    }
}
