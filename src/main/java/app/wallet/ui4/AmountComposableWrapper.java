/*
 * Holds one set of arguments for ActivityScreensKt.blockchainBalanceItem and replays them each
 * time it is invoked as a Function2 with a composer and a changed value.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;

// recomposition callback for ActivityScreensKt.blockchainBalanceItem
public final class AmountComposableWrapper implements kotlin.jvm.functions.Function2 {
    public final Blockchain blockchain;
    public final double amount;
    /**
     * Kept as a boxed Double and passed on as is, so it may be null, unlike amount, which is a
     * primitive double.
     */
    public final Double rate;
    public final String symbol;
    public final String title;
    public final boolean enabled;
    public final boolean visible;
    public final y4.a_2 onClick;
    /**
     * Passed as flags | 1 through w0.d_2.b0, so the lowest bit is always set, e.g. 4 becomes 5 and
     * 5 stays 5.
     */
    public final int flags;

    public AmountComposableWrapper(Blockchain blockchain, double amount, Double rate, String symbol, String title, boolean enabled, boolean visible, y4.a_2 onClick, int flags) {
        this.blockchain = blockchain;
        this.amount = amount;
        this.rate = rate;
        this.symbol = symbol;
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The changed argument is cast to Integer and its value dropped; a non-Integer fails with
        // ClassCastException before anything is drawn.
        ActivityScreensKt.blockchainBalanceItem(blockchain, amount, rate, symbol, title, enabled, visible, onClick, (w0.o_2) composer, w0.d_2.b0(flags | 1));
        return l4.q_2.a;
    }
}
