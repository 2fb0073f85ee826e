/*
 * Holds the arguments of one WalletUiUtils.ColoredLabel call and repeats that call on each invoke.
 * Each call passes the w0.o_2 argument along with changedFlags, with bit 0 set and run through
 * w0.d_2.b0.
 */
package browser;

import kotlin.Unit;

import input.WalletUiUtils;

public final class ComposableScreenInvoker implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final long startValue;
    public final long endValue;
    public final float width;
    public final float height;

    public final int changedFlags;
    public ComposableScreenInvoker(String str, long j, long j2, float f, float f2, int i) {
        this.label = str;
        this.startValue = j;
        this.endValue = j2;
        this.width = f;
        this.height = f2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int changedNext = w0.d_2.b0(this.changedFlags | 1);
        WalletUiUtils.ColoredLabel(this.label, this.startValue, this.endValue, this.width, this.height, (w0.o_2) obj, changedNext);
        return Unit.INSTANCE;
    }
}
