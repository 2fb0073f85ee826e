/*
 * Writes the Integer it is invoked with into the stored MutableIntState and returns the Unit
 * value; both kinds store the value the same way.
 */
package app.onboarding;

public final class IndexAction implements kotlin.jvm.functions.Function1 {
    // Selects which of the merged actions this instance runs.
    public final int kind;
    public final androidx.compose.runtime.MutableIntState state;

    public IndexAction(androidx.compose.runtime.MutableIntState intState, int i) {
        this.kind = i;
        this.state = intState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = l4.q_2.a;
        androidx.compose.runtime.MutableIntState intState = this.state;
        // Unboxing throws NullPointerException if invoked with null, before the state is touched.
        int intValue = (Integer) obj;
        switch (i) {
            case 0:
                // Kind 0 also reads this static field, which makes sure WalletSetupScreensKt is
                // initialised before the state changes.
                androidx.compose.ui.graphics.Brush gradient = WalletSetupScreensKt.chainGradient;
                intState.setIntValue(intValue);
                return unit;
            default:
                intState.setIntValue(intValue);
                return unit;
        }
    }
}
