/*
 * Coroutine body that reports a stored Exception to the UI without suspending: after Z0.c_2.S runs
 * on the view, it copies the exception message into one MutableState and writes false into
 * another. invoke builds a fresh copy bound to the given continuation, runs it and returns Unit.
 */
package app.wallet.ui4;

import android.view.View;

// display error message
public final class ShowErrorContinuation extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final View view;
    public final Exception error;
    public final androidx.compose.runtime.MutableState errorMessage;
    public final androidx.compose.runtime.MutableState isLoadingFlag;

    public ShowErrorContinuation(View view, Exception error, androidx.compose.runtime.MutableState stringState, androidx.compose.runtime.MutableState boolState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.view = view;
        this.error = error;
        this.errorMessage = stringState;
        this.isLoadingFlag = boolState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ShowErrorContinuation(this.view, this.error, this.errorMessage, this.isLoadingFlag, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ShowErrorContinuation continuation = (ShowErrorContinuation) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = l4.q_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0($result);
        // Runs before any state changes, so an exception thrown here leaves both states untouched.
        Z0.c_2.S(this.view);
        String message = this.error.getMessage();
        // getMessage() can return null, as for new Exception(); the fixed text "Unknown error" is
        // then written instead.
        if (message == null) message = "Unknown error";
        this.errorMessage.setValue(message);
        // The message is always written before the flag is cleared, on every run, whatever the
        // message.
        this.isLoadingFlag.setValue(Boolean.valueOf(false));
        return l4.q_2.a;
    }
}
