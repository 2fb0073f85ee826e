/*
 * Coroutine body that starts InitialStateCheckJob only while the view model is not unlocked.
 * create copies the captured view model into a fresh instance bound to the new continuation.
 * invoke builds that instance, calls invokeSuspend directly with Unit and returns Unit, so the
 * check happens before invoke returns.
 */
package app.ui.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CheckStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * View model whose lock state gates the check; the same instance is handed to the new job.
     */
    public final AppViewModel this$0;

    public CheckStateCoroutine(AppViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation result) {
        return new CheckStateCoroutine(this.this$0, result);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CheckStateCoroutine coroutine = (CheckStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons $this$withContext = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the lock check never runs after an error.
        ResultKt.throwOnFailure(result);
        AppViewModel viewModel = this.this$0;
        // Only run the initial check while the app is still locked.
        if (!(viewModel.getLockState() instanceof LockState.Unlocked)) {
            // Any lock state other than Unlocked reaches this call, including null or any other
            // LockState subclass.
            I4.A_2.t(androidx.lifecycle.Q_2.i(viewModel), null, null, new InitialStateCheckJob(viewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
