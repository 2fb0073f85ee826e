/*
 * Keeps the arguments of SignScreensKt.SignRequestScreen, from the payload bytes and amount to the
 * result and dismiss callbacks, and passes them in the same order when invoked with a composer
 * object. The flags word handed over is changedFlags with bit 0 set, run through w0.d_2.b0.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.WalletEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignedSendLambda implements Function2 {
    /**
     * The caller's array itself is kept, so changes made to it before invoke show up in the call.
     */
    public final byte[] payload;
    public final long amount;
    public final WalletEntity wallet;
    public final String title;
    public final String message;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function2 onResult;
    public final Function0 onDismiss;
    public final int changedFlags;

    public SignedSendLambda(byte[] payload, long amount, WalletEntity wallet, String title, String message, boolean firstFlag, boolean secondFlag, Function2 onResult, Function0 onDismiss, int changedFlags) {
        this.payload = payload;
        this.amount = amount;
        this.wallet = wallet;
        this.title = title;
        this.message = message;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onResult = onResult;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        w0.o_2 composer = (w0.o_2) composerObject;
        ((Integer) changed).getClass();
        int flags = w0.d_2.b0(this.changedFlags | 1);
        WalletEntity walletEntity = this.wallet;
        String title = this.title;
        Function2 resultCallback = this.onResult;
        Function0 action = this.onDismiss;
        SignScreensKt.SignRequestScreen(this.payload, this.amount, walletEntity, title, this.message, this.firstFlag, this.secondFlag, resultCallback, action, composer, flags);
        return Unit.INSTANCE;
    }
}
