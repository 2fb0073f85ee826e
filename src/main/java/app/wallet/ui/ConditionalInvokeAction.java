/*
 * Runs the wrapped action depending on a flag fixed at construction: index 0 runs it when the flag
 * is true, and any other index runs it when the flag is false.
 */
package app.wallet.ui;

import kotlin.Unit;
import functions.Action;

public final class ConditionalInvokeAction implements Action {
    public final int index;
    public final boolean condition;
    public final Action action;

    public ConditionalInvokeAction(boolean z, Action action, int i) {
        this.index = i;
        this.condition = z;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {

            // The flag never changes, so for example condition true with index 1 never runs the
            // action, however often it is invoked.
            case 0:
                if (condition) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!condition) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
