/*
 * Captures eleven values and replays them into KeystoneSignKt.showKeystoneSignRequest each time it
 * is invoked as a Function2 with a composer; every field is passed as stored except flags, which
 * gains its lowest bit.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.services.BalanceService;
import ton.wallet.UnsignedTransaction;

public final class WalletDetailsComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Typed as UnsignedTransaction despite its name, and passed as the first argument of
     * showKeystoneSignRequest.
     */
    public final UnsignedTransaction scope;
    public final String address;
    public final String name;
    public final String symbol;
    /**
     * Kept as a String, not a number, and passed on without parsing.
     */
    public final String amount;
    public final WalletEntity wallet;
    public final BalanceService balanceService;
    public final boolean isRefreshing;
    public final y4.a_2 onSend;
    public final y4.a_2 onReceive;
    public final int flags;

    public WalletDetailsComposable(UnsignedTransaction scope, String address, String name, String symbol, String amount, WalletEntity wallet, BalanceService balanceService, boolean isRefreshing, y4.a_2 onSend, y4.a_2 onReceive, int flags) {
        this.scope = scope;
        this.address = address;
        this.name = name;
        this.symbol = symbol;
        this.amount = amount;
        this.wallet = wallet;
        this.balanceService = balanceService;
        this.isRefreshing = isRefreshing;
        this.onSend = onSend;
        this.onReceive = onReceive;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The composer is cast to w0.o_2, and flags | 1 goes through w0.d_2.b0, e.g. flags 8
        // becomes 9; the changed argument is unboxed and not forwarded.
        KeystoneSignKt.showKeystoneSignRequest(scope, address, name, symbol, amount, wallet, balanceService, isRefreshing, onSend, onReceive, (w0.o_2) composer, w0.d_2.b0(flags | 1));
        return l4.q_2.a;
    }
}
