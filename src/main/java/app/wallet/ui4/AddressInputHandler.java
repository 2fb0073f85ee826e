package app.wallet.ui4;

import app.ui.actions.AppViewModel;
import app.wallet.hd.CoroutineLock;

/**
 * Input callback. A null value clears the error flag; any other value starts a recipient-check
 * coroutine in the captured scope.
 */
public final class AddressInputHandler implements kotlin.jvm.functions.Function1 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final w0.MutableState errorState;
    public final y4.a_2 onDone;
    public final boolean isValid;
    public final AppViewModel repository;
    public final String input;
    public final w0.MutableState balanceState;
    public final w0.MutableState loadingState;
    public final w0.MutableState resultState;
    public final w0.MutableState statusState;

    public AddressInputHandler(kotlinx.coroutines.CoroutineScope scope, w0.MutableState errorState, y4.a_2 onDone, boolean isValid, AppViewModel repository, String input, w0.MutableState balanceState, w0.MutableState loadingState, w0.MutableState resultState, w0.MutableState statusState) {
        this.scope = scope;
        this.errorState = errorState;
        this.onDone = onDone;
        this.isValid = isValid;
        this.repository = repository;
        this.input = input;
        this.balanceState = balanceState;
        this.loadingState = loadingState;
        this.resultState = resultState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke(Object value) {
        String input = (String)value;

        // With no input, the error state is reset to false and nothing is launched.
        if (input == null) {
            CoroutineLock.setBoolean(this.errorState, false);
            return l4.Unit.a;
        }

        w0.MutableState error = this.errorState;
        w0.MutableState balance = this.balanceState;
        w0.MutableState result = this.resultState;
        w0.MutableState status = this.statusState;
        y4.a_2 onDoneValue = this.onDone;
        boolean valid = this.isValid;
        AppViewModel repo = this.repository;
        String field = this.input;
        w0.MutableState loading = this.loadingState;

        // Both the value handed to this callback and the captured input string are passed in. They
        // are adjacent strings, so keep their order.
        SendBitcoinCoroutine recipientCheck =
            new SendBitcoinCoroutine(
                onDoneValue,
                valid,
                repo,
                input,
                field,
                balance,
                loading,
                result,
                status,
                error,
                null
            );

        // The handler returns Unit as soon as the coroutine is handed to the scope.
        I4.A_2.t(this.scope, null, null, recipientCheck, 3);
        return l4.Unit.a;
    }
}
