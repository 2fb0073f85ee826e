package support;

import kotlin.jvm.functions.Function1;
import layout.ScrollState;

/**
 * ScrollState's consumeScrollDelta (kind 15 of the merged lambdas): moves the scroll value by the
 * delta within 0..maxValue, carrying the fraction of a pixel over to the next delta in lastDelta.
 * It consumes the whole delta unless the value reached an end.
 */
public final class DeltaFunction implements Function1<Float, Float> {
    public final ScrollState state;
    public final int kind;

    public DeltaFunction(ScrollState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Float invoke(Float delta) {
        int value = state.valueState.getIntValue();
        float absolute = value + delta + state.lastDelta;
        float target = Math.max(0f, Math.min(absolute, (float) state.maxValueState.getIntValue()));
        float consumed = target - value;
        int whole = Math.round(consumed);
        state.valueState.setIntValue(value + whole);
        state.lastDelta = consumed - whole;
        return absolute != target ? consumed : delta;
    }
}
