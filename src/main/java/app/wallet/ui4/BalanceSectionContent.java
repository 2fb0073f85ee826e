/*
 * Redraws an amount row by calling ActivityScreensKt.AmountRow with the thirteen values captured
 * at construction, plus the composer it receives and two derived flag ints. Because every captured
 * field is final, each call repeats the row with identical inputs. Only the composer and the flag
 * values come from outside.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;

public final class BalanceSectionContent implements kotlin.jvm.functions.Function2 {
    public final Blockchain chain;
    public final double amount;
    public final String symbol;
    public final long timestamp;
    public final String address;
    public final boolean loading;
    public final boolean visible;
    public final Blockchain fallbackChain;
    /**
     * A boxed Double, so it may be null, unlike the primitive amount, change and total.
     */
    public final Double price;
    public final double change;
    public final double total;
    public final BtcTypeInfo model;
    public final y4.a_2 onClick;
    /**
     * Becomes the first flag int after being ORed with 1. The separate flags field supplies the
     * second flag int and skips that OR.
     */
    public final int changedFlags;
    public final int flags;

    public BalanceSectionContent(Blockchain chain, double amount, String symbol, long timestamp, String address, boolean loading, boolean visible, Blockchain fallbackChain, Double price, double change, double total, BtcTypeInfo model, y4.a_2 onClick, int changedFlags, int flags) {
        this.chain = chain;
        this.amount = amount;
        this.symbol = symbol;
        this.timestamp = timestamp;
        this.address = address;
        this.loading = loading;
        this.visible = visible;
        this.fallbackChain = fallbackChain;
        this.price = price;
        this.change = change;
        this.total = total;
        this.model = model;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.Composer composer = (w0.Composer)composerValue;
        ((Integer)changedValue).intValue();
        // Only changedFlags gets the low bit set before w0.d_2.b0. Swapping the two fields or
        // dropping the OR changes the ints that AmountRow receives.
        int changed = w0.d_2.b0(this.changedFlags | 1);
        int flagsValue = w0.d_2.b0(this.flags);
        String symbol = this.symbol;
        String address = this.address;
        BtcTypeInfo model = this.model;
        y4.a_2 onClick = this.onClick;

        ActivityScreensKt.AmountRow(
            this.chain,
            this.amount,
            symbol,
            this.timestamp,
            address,
            this.loading,
            this.visible,
            this.fallbackChain,
            this.price,
            this.change,
            this.total,
            model,
            onClick,
            composer,
            changed,
            flagsValue
        );

        return l4.Unit.a;
    }
}
