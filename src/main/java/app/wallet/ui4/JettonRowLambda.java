/*
 * Draws one balance row for a TON jetton, taking name, symbol, amount and image URL from the
 * jetton and adding the stored price and blockchain. The work is skipped entirely when the low two
 * bits of changed equal 2 and composer.C() is true.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.services.TONAPIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JettonRowLambda implements Function2 {
    public final TONAPIClient.JettonBalance jetton;
    public final Double price;
    public final Blockchain blockchain;

    public JettonRowLambda(TONAPIClient.JettonBalance jetton, Double price, Blockchain blockchain) {
        this.jetton = jetton;
        // May be null; it is passed to ShowBalanceRow unchanged, unlike in TokenRowLambda, which
        // derives the price from the token.
        this.price = price;
        this.blockchain = blockchain;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        w0.o_2 composer = (w0.o_2) composerObject;
        if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            TONAPIClient.JettonBalance jetton = this.jetton;
            String name = jetton.getName();
            String symbol = jetton.getSymbol();
            double amount = jetton.getAmount();
            String imageURL = jetton.getImageURL();
            Blockchain blockchain = this.blockchain;
            ActivityScreensKt.ShowBalanceRow(name, symbol, amount, this.price, imageURL, blockchain, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
