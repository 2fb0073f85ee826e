/*
 * Stores the resume value and a label for SettingsReader.emit, and calls emit again with itself
 * when the coroutine resumes.
 */
package app.ui.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    /**
     * Step counter passed back to emit; each resume sets its sign bit.
     */
    public int label;
    /**
     * Value the coroutine was resumed with, stored before emit is entered again.
     */
    public Object result;
    public final SettingsReader this$0;

    public StateContinuation(SettingsReader reader, Continuation continuation) {
        super(continuation);
        this.this$0 = reader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells emit that it is resuming rather than starting.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
