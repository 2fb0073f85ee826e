/*
 * Defers a call to WalletSetupScreensKt.stepDot with isRunning, endTime and totalTime, deriving
 * the changed argument from elapsedTime with its lowest bit set.
 */
package app.onboarding;

import app.functions.BiCallback;
import kotlin.Unit;

public final class TimerHandler implements BiCallback {

    public final long totalTime;
    /**
     * Serves only as the flags word for the changed value and is not passed to stepDot itself. For
     * example, 6 becomes 7.
     */
    public final int elapsedTime;
    public final boolean isRunning;
    public final long endTime;

    public TimerHandler(boolean isRunning, long endTime, long totalTime, int elapsedTime) {
        this.isRunning = isRunning;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.o_2 composer = (w0.o_2) composerArg;
        ((Integer) changedArg).intValue();
        int changed = w0.d_2.b0(this.elapsedTime | 1);
        WalletSetupScreensKt.stepDot(this.isRunning, this.endTime, this.totalTime, composer, changed);
        return Unit.INSTANCE;
    }
}
