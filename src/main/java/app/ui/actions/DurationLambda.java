/*
 * Calls AppScreens.PreloadDots again with the delay captured at construction whenever Compose
 * restarts its scope. It passes the stored changed mask with bit 0 set and adjusted by
 * updateChangedFlags.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DurationLambda implements Function2 {
    /**
     * Captured once, so every restart passes the same seconds value.
     */
    public final long $delaySeconds;
    public final int $$changed;

    public DurationLambda(long delaySeconds, int changed) {
        this.$delaySeconds = delaySeconds;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AppScreens.PreloadDots(this.$delaySeconds, composer, flags);
        return Unit.INSTANCE;
    }
}
