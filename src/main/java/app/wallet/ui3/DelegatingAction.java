/*
 * Wraps an Action so it can run as a no-argument function that returns Unit, tagged with an int
 * kind from the caller. Each of the 29 numbered cases and the default call run() on the wrapped
 * action once, so the kind does not change the outcome. A second constructor accepts a Kotlin
 * Function0 and adapts it into an Action before delegating to the first.
 */
package app.wallet.ui3;

import functions.Action;
import kotlin.Unit;

public final class DelegatingAction implements Action, y4.a_2 {

    /**
     * Returns whatever invoke() returns, which is always Unit.INSTANCE.
     */
    @Override
    public final Object a() {
        return invoke();
    }


    public final Action $action;
    /**
     * Read only by the switch in invoke(), where no value leads to a different step.
     */
    public final int $kind;

    public DelegatingAction(Action action, int kind) {
        this.$kind = kind;
        this.$action = action;
    }

    /** The same over a Kotlin function, as the header lambdas hand it in. */
    public DelegatingAction(kotlin.jvm.functions.Function0 action, int kind) {
        // A Function0 that already implements Action is used as is; otherwise a method reference
        // to its invoke() is wrapped as the Action.
        this(action instanceof Action ? (Action) action : action::invoke, kind);
    }

    @Override
    public final Object invoke() {
        // Any kind value, including values above 28 or below 0, reaches a branch that calls run()
        // once, so the call is never skipped.
        switch (this.$kind) {
            case 0:
                this.$action.run();
                break;
            case 1:
                this.$action.run();
                break;
            case 2:
                this.$action.run();
                break;
            case 3:
                this.$action.run();
                break;
            case 4:
                this.$action.run();
                break;
            case 5:
                this.$action.run();
                break;
            case 6:
                this.$action.run();
                break;
            case 7:
                this.$action.run();
                break;
            case 8:
                this.$action.run();
                break;
            case 9:
                this.$action.run();
                break;
            case 10:
                this.$action.run();
                break;
            case 11:
                this.$action.run();
                break;
            case 12:
                this.$action.run();
                break;
            case 13:
                this.$action.run();
                break;
            case 14:
                this.$action.run();
                break;
            case 15:
                this.$action.run();
                break;
            case 16:
                this.$action.run();
                break;
            case 17:
                this.$action.run();
                break;
            case 18:
                this.$action.run();
                break;
            case 19:
                this.$action.run();
                break;
            case 20:
                this.$action.run();
                break;
            case 21:
                this.$action.run();
                break;
            case 22:
                this.$action.run();
                break;
            case 23:
                this.$action.run();
                break;
            case 24:
                this.$action.run();
                break;
            case 25:
                this.$action.run();
                break;
            case 26:
                this.$action.run();
                break;
            case 27:
                this.$action.run();
                break;
            case 28:
                this.$action.run();
                break;
            default:
                this.$action.run();
                break;
        }
        // The wrapped action's own result is not passed on; callers always get Unit.
        return Unit.INSTANCE;
    }
}
