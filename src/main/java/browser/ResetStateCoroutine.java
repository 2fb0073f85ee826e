/*
 * Suspend block holding one captured MutableState. When resumed, it checks the incoming result and
 * then passes the state and true to o0.c. create builds a fresh copy bound to the given
 * completion, and invoke runs the body on that copy once.
 */
package browser;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import functions.BiCallback;

import com.google.crypto.tink.shaded.protobuf.o0;
import common.WireParsing;

public final class ResetStateCoroutine extends SuspendLambda implements BiCallback {
    public final MutableState state;

    public ResetStateCoroutine(MutableState state, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetStateCoroutine(this.state, completion);
    }

    @Override // functions.BiCallback
    public final Object invoke(Object scope, Object completion) {
        ResetStateCoroutine resetStateCoroutine = (ResetStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The value invokeSuspend returns is ignored, and invoke returns Unit in every case.
        resetStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the state call, so a throw here leaves the state untouched.
        WireParsing.throwIfFailure(result);
        o0.c(this.state, true);
        return Unit.INSTANCE;
    }
}
