/*
 * Lets suspend lambdas extend Kotlin's SuspendLambda, passing the arity and the completion
 * continuation straight to its constructor.
 */
package r4;

import kotlin.coroutines.Continuation;

/** kotlin.coroutines.jvm.internal.SuspendLambda. */
public abstract class i extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i(int arity, Continuation completion) {
        super(arity, completion);
    }
}
