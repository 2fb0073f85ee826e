/*
 * Starts a recipient check each time the address field reports a value: a null value clears the
 * error flag, and any other string is packed into a SendBitcoinCoroutine and handed to I4.A_2.t on
 * the stored scope. The packed values are the captured view model, the callback, the validity flag
 * and five Compose states. The handler keeps no mutable state of its own, so every call reads the
 * same final fields. The states given to the coroutine are therefore the same instances the caller
 * holds.
 */
package app.wallet.ui4;

import app.ui.actions.AppViewModel;
import app.wallet.hd.CoroutineLock;

public final class AddressInputHandler implements kotlin.jvm.functions.Function1 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState errorState;
    public final y4.a_2 onDone;
    public final boolean isValid;
    public final AppViewModel repository;
    /**
     * Value fixed at construction. It is not the argument of invoke, which is the string being
     * handled now.
     */
    public final String input;
    public final androidx.compose.runtime.MutableState balanceState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState resultState;
    public final androidx.compose.runtime.MutableState statusState;

    public AddressInputHandler(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState errorState, y4.a_2 onDone, boolean isValid, AppViewModel repository, String input, androidx.compose.runtime.MutableState balanceState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState resultState, androidx.compose.runtime.MutableState statusState) {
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
        // The local shadows the field of the same name. A non-String argument throws
        // ClassCastException, while null passes the cast and is handled just below.
        String input = (String)value;

        if (input == null) {
            // The null case only writes false into errorState through CoroutineLock.setBoolean and
            // returns without building any coroutine.
            CoroutineLock.setBoolean(this.errorState, false);
            return l4.Unit.a;
        }

        androidx.compose.runtime.MutableState error = this.errorState;
        androidx.compose.runtime.MutableState balance = this.balanceState;
        androidx.compose.runtime.MutableState result = this.resultState;
        androidx.compose.runtime.MutableState status = this.statusState;
        y4.a_2 onDoneValue = this.onDone;
        boolean valid = this.isValid;
        AppViewModel repo = this.repository;
        String field = this.input;
        androidx.compose.runtime.MutableState loading = this.loadingState;

        // Both strings are passed: the new value fourth and the stored field fifth. The final
        // argument is null.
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

        I4.A_2.t(this.scope, null, null, recipientCheck, 3);
        return l4.Unit.a;
    }
}
