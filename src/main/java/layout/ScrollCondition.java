package layout;

import kotlin.jvm.functions.Function0;

/** ScrollState's derived conditions: kind 1 whether it can scroll forward, else whether it can scroll back. */
public final class ScrollCondition implements Function0<Boolean> {
    public final ScrollState state;
    public final int kind;

    public ScrollCondition(ScrollState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        int value = state.valueState.getIntValue();
        return kind == 1 ? value < state.maxValueState.getIntValue() : value > 0;
    }
}
