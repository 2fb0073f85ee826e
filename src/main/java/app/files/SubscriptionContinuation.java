/*
 * Holds the value, FlowState and item of a suspended ComposableKindFlow.observe call between
 * suspensions. On resume it saves the result, marks stateBits with the sign bit and re-enters
 * observe on the same dispatcher.
 */
package app.files;

import flows.FlowState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionContinuation extends ContinuationImpl {
    public ComposableKindFlow flow;
    public Object value;
    public FlowState state;
    public Object item;
    public Object result;
    public int stateBits;
    public final ComposableKindFlow dispatcher;

    public SubscriptionContinuation(ComposableKindFlow holder, ContinuationImpl continuation) {
        super(continuation);
        this.dispatcher = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.dispatcher.observe(null, this);
    }
}
