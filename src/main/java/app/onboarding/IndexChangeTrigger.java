/*
 * Calls the callback with index, boxed as an Integer, only when index differs from lastIndex. For
 * example, index 2 with lastIndex 2 does nothing, while index 3 with lastIndex 2 sends 3. run
 * returns Unit.INSTANCE in both cases.
 */
package app.onboarding;

import app.functions.Action;
import app.functions.Callback;
import kotlin.Unit;

public final class IndexChangeTrigger implements Action {
    public final int index;
    public final int lastIndex;
    public final Callback callback;

    public IndexChangeTrigger(int index, int lastIndex, Callback callback) {
        this.index = index;
        this.lastIndex = lastIndex;
        this.callback = callback;
    }

    @Override
    public final Object run() {
        if (this.index != this.lastIndex) {
            Integer currentIndex = this.index;
            this.callback.invoke(currentIndex);
        }
        return Unit.INSTANCE;
    }
}
