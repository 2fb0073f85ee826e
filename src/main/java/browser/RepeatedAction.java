/*
 * Wraps a y4.a_2 action. Each call to a() runs the action once and returns Unit. The kind set by
 * the constructor changes behaviour in only one place: kind 2 checks the action for null first,
 * while every other kind calls it directly. Apart from that null check, all kinds from 0 to 28,
 * and the default branch, do the same thing.
 */
package browser;

import kotlin.Unit;

public final class RepeatedAction implements y4.a_2 {
    /**
     * Values 0 to 28 have their own branches and any other value takes the default branch. Apart
     * from the null check in kind 2, the value only tells instances apart.
     */
    public final int kind;
    /**
     * May be null only when kind is 2; with any other kind, a() calls it unchecked and a null
     * throws NullPointerException.
     */
    public final y4.a_2 action;

    public RepeatedAction(y4.a_2 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        y4.a_2 action = this.action;
        switch (i) {
            case 0:
                action.a();
                return Unit.INSTANCE;
            case 1:
                action.a();
                return Unit.INSTANCE;
            case 2:
                // This reads the field again rather than the local, but the field is final, so it
                // is the same reference.
                y4.a_2 action2 = this.action;
                // With a null action, kind 2 skips the call and still returns Unit.
                if (action2 != null) {
                    action2.a();
                }
                return Unit.INSTANCE;
            case 3:
                action.a();
                return Unit.INSTANCE;
            case 4:
                action.a();
                return Unit.INSTANCE;
            case 5:
                action.a();
                return Unit.INSTANCE;
            case 6:
                action.a();
                return Unit.INSTANCE;
            case 7:
                action.a();
                return Unit.INSTANCE;
            case 8:
                action.a();
                return Unit.INSTANCE;
            case 9:
                action.a();
                return Unit.INSTANCE;
            case 10:
                action.a();
                return Unit.INSTANCE;
            case 11:
                action.a();
                return Unit.INSTANCE;
            case 12:
                action.a();
                return Unit.INSTANCE;
            case 13:
                action.a();
                return Unit.INSTANCE;
            case 14:
                action.a();
                return Unit.INSTANCE;
            case 15:
                action.a();
                return Unit.INSTANCE;
            case 16:
                action.a();
                return Unit.INSTANCE;
            case 17:
                action.a();
                return Unit.INSTANCE;
            case 18:
                action.a();
                return Unit.INSTANCE;
            case 19:
                action.a();
                return Unit.INSTANCE;
            case 20:
                action.a();
                return Unit.INSTANCE;
            case 21:
                action.a();
                return Unit.INSTANCE;
            case 22:
                action.a();
                return Unit.INSTANCE;
            case 23:
                action.a();
                return Unit.INSTANCE;
            case 24:
                action.a();
                return Unit.INSTANCE;
            case 25:
                action.a();
                return Unit.INSTANCE;
            case 26:
                action.a();
                return Unit.INSTANCE;
            case 27:
                action.a();
                return Unit.INSTANCE;
            case 28:
                action.a();
                return Unit.INSTANCE;
            // Taken for any kind outside 0 to 28; like the numbered branches, it calls the action
            // without a null check.
            default:
                action.a();
                return Unit.INSTANCE;
        }
    }
}
