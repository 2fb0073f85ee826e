/*
 * Adapts an Action into one that runs it and returns Unit.INSTANCE, discarding whatever the
 * wrapped call returned.
 */
package app.wallet.ui4;

import functions.Action;

import kotlin.Unit;

public final class ActionWrapper implements Action {
    public ActionWrapper(Action action, int kind) {
        this.kind = kind;
        this.$action = action;
    }

    // Every kind simply runs the wrapped action.
    @Override
    public final Object invoke() {
        this.$action.invoke();
        return Unit.INSTANCE;
    }

    public final int kind;
    public final Action $action;
}
