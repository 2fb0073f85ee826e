/*
 * Carries the saved state of a suspended MergeCoroutineScope.emit call. Each resume stores the
 * incoming result and re-enters emit with this object as its continuation.
 */
package app.files;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public FlowCollector downstream;
    public Flow flow;
    public Object result;
    public int stateBits;
    public final MergeCoroutineScope owner;

    public EmitContinuation(MergeCoroutineScope mergeCoroutineScope, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mergeCoroutineScope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of stateBits is set on every resume, before emit runs again and reads these
        // fields.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
