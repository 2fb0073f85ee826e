/*
 * Reads or nudges a shared float state. Variant 0 returns the current value, variant 1 lowers it
 * by 0.3, and any other variant raises it by 0.3, with each change clamped to the range 1.0 to
 * 3.0.
 */
package app.ui.actions;

import app.wallet.ui2.AppUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ProgressAdjustAction implements Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableFloatState $progressState$delegate;

    public ProgressAdjustAction(androidx.compose.runtime.MutableFloatState progressState, int variant) {
        this.variant = variant;
        this.$progressState$delegate = progressState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Returns the value boxed as a Float rather than Unit.
                return this.$progressState$delegate.getFloatValue();
            case 1:
                {
                    androidx.compose.runtime.MutableFloatState progressState = this.$progressState$delegate;
                    // Example: 1.2 minus 0.3 gives 0.9, which is clamped up to 1.0, so a value at
                    // the floor stays there.
                    AppUiUtils.setFloatState(progressState, RangesKt.coerceIn(progressState.getFloatValue() - 0.3F, 1.0F, 3.0F));
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.MutableFloatState progressState = this.$progressState$delegate;
                    // Example: 2.9 plus 0.3 gives 3.2, clamped to 3.0; a stored value of 5.0 would
                    // be pulled down to 3.0 on the first step.
                    AppUiUtils.setFloatState(progressState, RangesKt.coerceIn(progressState.getFloatValue() + 0.3F, 1.0F, 3.0F));
                    return Unit.INSTANCE;
                }
        }
    }
}
