/*
 * Small action with four modes by index, each combining one MutableState and one callback.
 */
package app.wallet.ui;

import app.wallet.ui4.AddressInputScreens;
import kotlin.Unit;
import functions.Action;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Action {
    public final int index;
    public final Action callback;
    public final MutableState state;

    public ResetStateAction(Action action, MutableState mutableState, int i) {
        this.index = i;
        this.callback = action;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Mode 0 clears the state to null and then runs the callback if it is present;
                // this is the only mode that tolerates a null callback.
                this.state.setValue(null);
                Action action = this.callback;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // Mode 1 runs the callback only while the state holds false, and the state must
                // hold a non-null Boolean.
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // Mode 2 leaves the test to AddressInputScreens.readFlagC and runs the callback
                // when it returns false.
                if (!AddressInputScreens.readFlagC(this.state)) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Any index above 2 sets the state to true before running the callback, so the
                // callback already sees the new value.
                this.state.setValue(Boolean.TRUE);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
