/*
 * Resets a group of four state holders in one of three ways, chosen by variant. Variant 0 clears
 * the first three to null and puts the fourth back to ScanMode.SCAN. Variant 1 sets the first to
 * false and clears the rest. Every other variant sets the first to false, clears the second,
 * increments the counter held in the third and sets the fourth to true.
 */
package app.wallet.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanResetAction implements Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final androidx.compose.runtime.MutableState fourthState;

    public ScanResetAction(androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, androidx.compose.runtime.MutableState fourthState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                firstState.setValue(null);
                secondState.setValue(null);
                thirdState.setValue(null);
                fourthState.setValue(ScanMode.SCAN);
                return Unit.INSTANCE;
            }
            case 1: {
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(null);
                thirdState.setValue(null);
                fourthState.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(null);
                // The third state must hold a Number; null here throws NullPointerException. For
                // example, a stored 4 becomes Integer 5, and Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                thirdState.setValue((Object) Integer.valueOf(((Number) thirdState.getValue()).intValue() + 1));
                fourthState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
