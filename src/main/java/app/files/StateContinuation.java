/*
 * Stores the locals of a suspended ComposableKindFlow.handle call, including a ready flag, between
 * suspensions. Resuming saves the result, sets the top bit of stateBits and re-enters handle on
 * the same dispatcher with this object as its continuation.
 */
package app.files;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public ComposableKindFlow flow;
    public ProcessingData data;
    public boolean ready;
    public Object result;
    public int stateBits;
    public final ComposableKindFlow dispatcher;

    public StateContinuation(ComposableKindFlow dispatcher, ContinuationImpl continuation) {
        super(continuation);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.dispatcher.handle(null, this);
    }
}
