package app.wallet.ui4;

import ton.wallet.UnsignedTransaction;

/**
 * Publishes a loaded wallet into three Compose states, and the body has no suspension point.
 */
public final class WalletSetupContinuation extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UnsignedTransaction wallet;
    public final androidx.compose.runtime.MutableState walletState;
    public final androidx.compose.runtime.MutableState isLoading;
    public final androidx.compose.runtime.MutableState isReady;

    public WalletSetupContinuation(UnsignedTransaction wallet, androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB, androidx.compose.runtime.MutableState stateC, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.wallet = wallet;
        this.walletState = stateA;
        this.isLoading = stateB;
        this.isReady = stateC;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new WalletSetupContinuation(this.wallet, this.walletState, this.isLoading, this.isReady, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        WalletSetupContinuation continuation = (WalletSetupContinuation) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = l4.q_2.a;
        // The body runs at once on a fresh copy, and invoke always returns Unit.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0($result);
        // walletState is written before isReady turns true, so anything keyed on isReady sees the
        // wallet already present.
        this.walletState.setValue(this.wallet);
        this.isLoading.setValue(false);
        this.isReady.setValue(true);
        return l4.q_2.a;
    }
}
