/*
 * Runs the confirmation step as a coroutine body with no suspension point. It plays a click haptic
 * on the view, clears the passkey loading flag, then calls the confirm action, or the fallback
 * when that is null. invoke builds a new instance bound to the given continuation through create
 * and runs its body at once with Unit. The caller always gets Unit back, whatever the body does.
 */
package app.wallet.ui;

import android.view.View;

import Z0.WalletUiUtils;
import Z4.WireParsing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import y4.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;
    public final Function0 onConfirm;
    public final Function0 onFallback;
    public final MutableState passkeyLoading;

    public ConfirmAction(View view, Function0 action, Function0 action2, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.onConfirm = action;
        this.onFallback = action2;
        this.passkeyLoading = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfirmAction(this.view, this.onConfirm, this.onFallback, this.passkeyLoading, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConfirmAction confirmAction = (ConfirmAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        confirmAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to WireParsing.throwIfFailure before any effect; if that call
        // throws, neither the haptic nor the state change happens.
        WireParsing.throwIfFailure(obj);
        WalletUiUtils.performClickHaptic(this.view);
        // The loading flag is cleared before either action is called, so it already reads false
        // while that action runs.
        this.passkeyLoading.setValue(Boolean.FALSE);
        Function0 action = this.onConfirm;
        // onFallback is never checked, so it must be non-null whenever onConfirm is null.
        if (action != null) {
            action.a();
        } else {
            this.onFallback.a();
        }
        return Unit.INSTANCE;
    }
}
