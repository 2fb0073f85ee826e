/*
 * Carries the state of one suspended call to AppUiUtils.awaitReady: the resume value, a label and
 * a layoutScope field, with invokeSuspend storing the value and re-entering awaitReady with this
 * object.
 */
package contextmenu;

import app.wallet.ui2.AppUiUtils;
import b1.B_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextMenuContinuation extends ContinuationImpl {
    public B_2 layoutScope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= 0x80000000;
        return AppUiUtils.awaitReady(null, this);
    }

    public ContextMenuContinuation(Continuation continuation) {
        super(continuation);
    }
}
