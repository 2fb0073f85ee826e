/*
 * Coroutine body that sets a captured MutableState to true and finishes. create copies the state
 * into a new instance for the given continuation. invoke builds that instance and calls
 * invokeSuspend directly with Unit, so the write happens on the calling thread before invoke
 * returns.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetTrueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This class only ever writes Boolean true into it and never reads or resets it.
     */
    public final MutableState $idleTime$delegate;

    public SetTrueCoroutine(MutableState idleTime, Continuation continuation) {
        super(2, continuation);
        this.$idleTime$delegate = idleTime;
    }

    @Override
    public final Continuation create(Object obj, Continuation result) {
        return new SetTrueCoroutine(this.$idleTime$delegate, result);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetTrueCoroutine coroutine = (SetTrueCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons $this$setValue$delegate = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the write, leaving the state untouched.
        ResultKt.throwOnFailure(result);
        this.$idleTime$delegate.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
}
