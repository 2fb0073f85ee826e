/*
 * Coroutine body with the same steps as ShowErrorContinuation: Z0.c_2.S on the view, then the
 * exception message or "Unknown error" into errorMessage, then false into isLoadingFlag, in one
 * pass with no suspension point.
 */
package app.wallet.ui4;

import android.view.View;

public final class ShowErrorFallbackContinuation extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final View view;
    public final Exception error;
    public final androidx.compose.runtime.MutableState errorMessage;
    public final androidx.compose.runtime.MutableState isLoadingFlag;

    /**
     * stringState becomes errorMessage and boolState becomes isLoadingFlag; both are MutableState,
     * so passing them in the wrong order compiles but writes the message into the flag.
     */
    public ShowErrorFallbackContinuation(View view, Exception error, androidx.compose.runtime.MutableState stringState, androidx.compose.runtime.MutableState boolState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.view = view;
        this.error = error;
        this.errorMessage = stringState;
        this.isLoadingFlag = boolState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ShowErrorFallbackContinuation(this.view, this.error, this.errorMessage, this.isLoadingFlag, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // create copies the four references, not the objects, so every copy writes to the same two
        // MutableState instances.
        ShowErrorFallbackContinuation continuation = (ShowErrorFallbackContinuation) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = l4.q_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0($result);
        Z0.c_2.S(this.view);
        String message = this.error.getMessage();
        // A null message, e.g. from new RuntimeException(), becomes "Unknown error".
        if (message == null) message = "Unknown error";
        this.errorMessage.setValue(message);
        this.isLoadingFlag.setValue(Boolean.valueOf(false));
        return l4.q_2.a;
    }
}
