/*
 * Draws one balance row for a token from ANKRClient, taking name, symbol, price and thumbnail from
 * the token and the amount and blockchain from the stored fields. As in JettonRowLambda, the row
 * is skipped when the low two bits of changed equal 2 and composer.C() is true.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.services.ANKRClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TokenRowLambda implements Function2 {
    public final ANKRClient.TokenBalance token;
    public final double amount;
    public final Blockchain blockchain;

    public TokenRowLambda(ANKRClient.TokenBalance token, double amount, Blockchain blockchain) {
        this.token = token;
        this.amount = amount;
        this.blockchain = blockchain;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        w0.o_2 composer = (w0.o_2) composerObject;
        if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            ANKRClient.TokenBalance token = this.token;
            String tokenName = token.getTokenName();
            String tokenSymbol = token.getTokenSymbol();
            // Only a positive price is shown: 1.25 stays 1.25, while 0.0, any negative value or
            // NaN becomes null.
            Double price = token.getTokenPrice() > 0.0d ? Double.valueOf(token.getTokenPrice()) : null;
            String thumbnail = token.getThumbnail();
            double amount = this.amount;
            Blockchain blockchain = this.blockchain;
            ActivityScreensKt.ShowBalanceRow(tokenName, tokenSymbol, amount, price, thumbnail, blockchain, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
