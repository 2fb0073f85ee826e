/*
 * Sums drag movement into a float state: each invoke call takes a change object and an Offset,
 * calls a() on the change, then adds the value Offset.f gives for the offset to the stored float,
 * e.g. 10.0 plus 2.5 becomes 12.5.
 */
package app.wallet.ui;

import O0.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OffsetAccumulator implements Function2 {
    public final androidx.compose.runtime.MutableFloatState floatState;

    public OffsetAccumulator(androidx.compose.runtime.MutableFloatState floatState) {
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.r_2 dragChange = (b1.r_2) obj;
        Offset dragOffset = (Offset) obj2;
        dragChange.a();
        androidx.compose.runtime.MutableFloatState floatState = this.floatState;
        float current = floatState.getFloatValue();
        floatState.setFloatValue(Offset.f(dragOffset.a_3) + current);
        return Unit.INSTANCE;
    }
}
