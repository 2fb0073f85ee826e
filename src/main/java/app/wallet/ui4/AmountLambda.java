/*
 * Holds a value, a delta and a flag and, when invoked with a composer object, passes them
 * unchanged to ActivityScreensKt.PriceChangeRow, along with changedFlags that has bit 0 set and
 * has gone through w0.d_2.b0.
 */
package app.wallet.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountLambda implements Function2 {
    public final double value;
    public final double delta;
    public final boolean flag;
    public final int changedFlags;

    public AmountLambda(double value, double delta, boolean flag, int changedFlags) {
        this.value = value;
        this.delta = delta;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        w0.o_2 composer = (w0.o_2) composerObject;
        ((Integer) changed).intValue();
        int flags = w0.d_2.b0(this.changedFlags | 1);
        ActivityScreensKt.PriceChangeRow(this.value, this.delta, this.flag, composer, flags);
        return Unit.INSTANCE;
    }
}
