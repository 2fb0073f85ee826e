/*
 * Stores a colour, a count and a changed value. When invoked with the composer and an Integer, it
 * passes them to AppUiUtils.particleBackground. Before that, changed has its lowest bit set and
 * goes through w0.d_2.b0.
 */
package app.onboarding;

import app.wallet.ui2.AppUiUtils;

public final class ColorRenderer implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final int count;
    public final int changed;

    public ColorRenderer(int count, int changed, long color) {
        this.color = color;
        this.count = count;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.o_2 composer = (w0.o_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags2 = w0.d_2.b0(this.changed | 1);
        AppUiUtils.particleBackground(this.color, this.count, composer, updateChangedFlags2);
        return l4.q_2.a;
    }
}
