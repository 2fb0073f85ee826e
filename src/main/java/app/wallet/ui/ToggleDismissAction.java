/*
 * Dismissal action with two modes, sharing a Boolean state and two actions.
 */
package app.wallet.ui;

import kotlin.Unit;
import functions.Action;
import androidx.compose.runtime.MutableState;

public final class ToggleDismissAction implements Action {
    public final int index;
    public final Action onReset;
    public final Action onDismiss;
    public final MutableState state;

    public ToggleDismissAction(Action action, Action action2, MutableState mutableState, int i) {
        this.index = i;
        this.onReset = action;
        this.onDismiss = action2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {

            case 0:
                // Mode 0 clears the state, runs onReset if it is not null, and then always runs
                // onDismiss, so onDismiss must not be null.
                state.setValue(Boolean.FALSE);
                Action action = this.onReset;
                if (action != null) {
                    action.invoke();
                }
                onDismiss.invoke();
                return Unit.INSTANCE;
            // Any other index chooses one action from the current state, running onReset when it
            // is true and onDismiss when it is false, and leaves the state unchanged.
            default:
                (((Boolean) state.getValue()).booleanValue() ? this.onReset : this.onDismiss).invoke();
                return Unit.INSTANCE;
        }
    }
}
