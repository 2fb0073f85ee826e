/*
 * Keeps the saved state of a suspended ProcessingData.process call. On resume it records the
 * result and calls the static process again with owner and this object.
 */
package app.files;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
    public ProcessingData data;
    public SharedFlow flow;
    public Object result;
    public int stateBits;
    public final ProcessingData owner;

    public ProcessingContinuation(ProcessingData owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on each resume, before process is re-entered.
        this.stateBits |= Integer.MIN_VALUE;
        return ProcessingData.process(this.owner, this);
    }
}
