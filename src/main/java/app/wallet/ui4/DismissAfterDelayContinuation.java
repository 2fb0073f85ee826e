/*
 * Holds a view and a y4.a_2 callback for a coroutine whose invokeSuspend finishes in one pass,
 * making two calls in a fixed order.
 */
package app.wallet.ui4;

import android.view.View;

// signals success on the view, then runs the callback
public final class DismissAfterDelayContinuation extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final View view;
    public final y4.a_2 onDone;

    public DismissAfterDelayContinuation(View view, y4.a_2 callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.view = view;
        this.onDone = callback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new DismissAfterDelayContinuation(this.view, this.onDone, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        DismissAfterDelayContinuation continuation = (DismissAfterDelayContinuation) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = l4.q_2.a;
        // The value invokeSuspend returns is dropped, so the caller always gets Unit from invoke.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0($result);
        Z0.c_2.O(this.view);
        // Runs after the view call; an exception thrown by Z0.c_2.O would keep onDone from
        // running.
        this.onDone.a();
        return l4.q_2.a;
    }
}
