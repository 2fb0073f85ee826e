/*
 * Reports a caught exception to the screen as a coroutine body with no suspension point. It plays
 * a select haptic, writes the exception's message into the error state and clears the loading
 * flag. invoke makes a fresh instance tied to the supplied continuation via create and runs its
 * body immediately, returning Unit.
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
import kotlin.jvm.functions.Function2;

public final class ErrorMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;
    public final Exception e;
    public final MutableState errorMessage;
    public final MutableState isLoading;

    public ErrorMessageCoroutine(View view, Exception exc, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.e = exc;
        this.errorMessage = mutableState;
        this.isLoading = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorMessageCoroutine(this.view, this.e, this.errorMessage, this.isLoading, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorMessageCoroutine errorMessageCoroutine = (ErrorMessageCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If this call throws, the body stops before the haptic or any state write.
        WireParsing.throwIfFailure(obj);
        WalletUiUtils.performSelectHaptic(this.view);
        String message = this.e.getMessage();
        // An exception without a message, e.g. a bare new RuntimeException(), shows the fixed text
        // Unknown error instead of null.
        if (message == null) {
            message = "Unknown error";
        }
        this.errorMessage.setValue(message);
        // Loading is cleared only after the message is written; both writes happen on the single
        // path through this body.
        this.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
