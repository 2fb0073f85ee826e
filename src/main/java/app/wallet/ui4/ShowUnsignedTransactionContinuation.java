package app.wallet.ui4;

import ton.wallet.UnsignedTransaction;

/**
 * Publishes an unsigned transaction into three Compose states, and the body has no suspension point.
 */
public final class ShowUnsignedTransactionContinuation extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UnsignedTransaction transaction;
    public final androidx.compose.runtime.MutableState transactionState;
    public final androidx.compose.runtime.MutableState isLoading;
    public final androidx.compose.runtime.MutableState isReady;

    public ShowUnsignedTransactionContinuation(UnsignedTransaction transaction, androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB, androidx.compose.runtime.MutableState stateC, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.transaction = transaction;
        this.transactionState = stateA;
        this.isLoading = stateB;
        this.isReady = stateC;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ShowUnsignedTransactionContinuation(this.transaction, this.transactionState, this.isLoading, this.isReady, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ShowUnsignedTransactionContinuation continuation = (ShowUnsignedTransactionContinuation) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = l4.q_2.a;
        // The body runs at once on a fresh copy, and invoke always returns Unit.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0($result);
        // transactionState is written before isReady turns true, so anything keyed on isReady sees the
        // transaction already present.
        this.transactionState.setValue(this.transaction);
        this.isLoading.setValue(false);
        this.isReady.setValue(true);
        return l4.q_2.a;
    }
}
