/*
 * Writes one constant into a Compose MutableState on each call to a() and returns Unit; calling it
 * again writes the same value again.
 */
package app.wallet.ui4;

import java.util.List;

// sets the state to a fixed value chosen by kind
public final class ResetFlagAction implements y4.a_2 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    /**
     * The constructor takes state first and kind second, the reverse of the field order.
     */
    public ResetFlagAction(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = l4.q_2.a;
        // Kinds 5, 11, 13, 14, 19 and any value above 20 or below 0 write true; kind 9 writes
        // null; every other kind from 0 to 20 writes false. Example: kind 13 sets true, kind 12
        // sets false.
        switch (kind) {
            case 0:
                state.setValue(false);
                return unit;
            case 1:
                state.setValue(false);
                return unit;
            case 2:
                state.setValue(false);
                return unit;
            case 3:
                state.setValue(false);
                return unit;
            case 4:
                state.setValue(false);
                return unit;
            case 5:
                state.setValue(true);
                return unit;
            case 6:
                state.setValue(false);
                return unit;
            case 7:
                state.setValue(false);
                return unit;
            case 8:
                state.setValue(false);
                return unit;
            case 9:
                // Kind 9 writes null instead of a Boolean, so code that reads this state must
                // handle null.
                state.setValue(null);
                return unit;
            case 10:
                state.setValue(false);
                return unit;
            case 11:
                state.setValue(true);
                return unit;
            case 12:
                state.setValue(false);
                return unit;
            case 13:
                state.setValue(true);
                return unit;
            case 14:
                state.setValue(true);
                return unit;
            case 15:
                state.setValue(false);
                return unit;
            case 16:
                state.setValue(false);
                return unit;
            case 17:
                state.setValue(false);
                return unit;
            case 18:
                state.setValue(false);
                return unit;
            case 19:
                state.setValue(true);
                return unit;
            case 20:
                state.setValue(false);
                return unit;
            default:
                List gradients = WalletComponents.avatarGradients;
                state.setValue(true);
                return unit;
        }
    }
}
