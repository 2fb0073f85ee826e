/*
 * Keeps the arguments of one ActivityScreensKt.ShowBalanceRow call and redraws it when invoked
 * with a composer; kind is switched on, but both branches take the same renderBalance path.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;

// recomposition callback for ActivityScreensKt.ShowBalanceRow
public final class ScreenComposableWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final double amount;
    public final Double rate;
    public final String symbol;
    public final Blockchain blockchain;
    public final int flags;

    /**
     * The parameters run from title to kind, yet kind is the first field; flags and kind are both
     * int, so swapping them at a call site still compiles.
     */
    public ScreenComposableWrapper(String title, String subtitle, double amount, Double rate, String symbol, Blockchain blockchain, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        this.rate = rate;
        this.symbol = symbol;
        this.blockchain = blockchain;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            // changed is cast to Integer here, so a non-Integer throws before renderBalance runs,
            // whatever the kind.
            case 0: return renderBalance((w0.o_2) composer, (Integer) changed);
            default: return renderBalance((w0.o_2) composer, (Integer) changed);
        }
    }

    private Object renderBalance(w0.o_2 composer, Integer changed) {
        ((Number) changed).intValue();
        // flags | 1 sets the lowest bit before w0.d_2.b0, e.g. 2 becomes 3; the changed value is
        // not forwarded.
        ActivityScreensKt.ShowBalanceRow(title, subtitle, amount, rate, symbol, blockchain, composer, w0.d_2.b0(flags | 1));
        return l4.q_2.a;
    }
}
