/*
 * Compose content lambda that draws the given blockchain's ticker as one text element in 10 sp
 * emphasized type, passing $amount on to ContentLayout.text.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;

import app.wallet.hd.CoroutineLock;

import functions.BiCallback;

import material.ContentLayout;

import modifier.EmptyModifier;

import w0.Composer;

import kotlin.Unit;

import typography.ContentStyle;

public final class BalanceCardComposable implements BiCallback {
    public BalanceCardComposable(Blockchain blockchain, long amount) {
        this.$blockchain = blockchain;
        this.$amount = amount;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // When the low two bits of changed equal 2 and the composer reports skipping, the whole
        // group is skipped and nothing is drawn.
        if ((((Number) changed).intValue() & 3) == 2 && currentComposer.getSkipping()) {
            currentComposer.skipToGroupEnd();
        } else {
            String ticker = this.$blockchain.getTicker();
            long fontSize = CoroutineLock.sp(10);
            androidx.compose.ui.text.font.FontWeight style = ContentStyle.EMPHASIZED;
            ContentLayout.text(ticker, androidx.compose.foundation.layout.a_2.j(EmptyModifier.INSTANCE, 6, 2), this.$amount, fontSize, null, style, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, currentComposer, 199728, 0, 131024);
        }
        return Unit.INSTANCE;
    }

    public final Blockchain $blockchain;
    public final long $amount;
}
