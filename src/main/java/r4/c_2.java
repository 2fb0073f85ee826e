/*
 * Lets continuation classes extend Kotlin's ContinuationImpl, passing the completion continuation
 * straight to its constructor.
 */
package r4;

import kotlin.coroutines.Continuation;

/** kotlin.coroutines.jvm.internal.ContinuationImpl. */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }
}
