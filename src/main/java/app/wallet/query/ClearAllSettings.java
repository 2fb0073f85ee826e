/*
 * A coroutine step that, run with an editor object, calls b() on it and then clear() on its a
 * field, and finishes with Unit. Each run goes through create, which makes a fresh instance
 * holding that editor, before invokeSuspend does the work.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearAllSettings extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;

    public ClearAllSettings(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ClearAllSettings copy = new ClearAllSettings(2, completion);
        copy.editor = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast throws ClassCastException here if the first argument is not an e2.b_2, before
        // create or any editor call runs.
        ClearAllSettings copy = (ClearAllSettings) create((e2.b_2) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(result);
        final e2.b_2 editor = (e2.b_2) this.editor;
        editor.b();
        editor.a.clear();
        return Unit.INSTANCE;
    }
}
