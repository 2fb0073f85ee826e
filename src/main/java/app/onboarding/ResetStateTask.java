/*
 * When run fires, sets the loading state to false, then hands the other captured values to
 * BitcoinAddressDeriver.selectionSheet and returns Unit.INSTANCE.
 */
package app.onboarding;

import app.functions.Action;
import G0.ItemList;
import app.wallet.ui3.BitcoinAddressDeriver;
import kotlin.Unit;

public final class ResetStateTask implements Action {

    public final androidx.compose.runtime.MutableState loading;
    public final Action onDone;
    public final androidx.compose.runtime.MutableState first;
    public final androidx.compose.runtime.MutableState third;
    public final boolean enabled;
    public final androidx.compose.runtime.MutableState second;
    public final ItemList scope;

    public ResetStateTask(androidx.compose.runtime.MutableState loading, boolean enabled, ItemList scope, Action onDone, androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, androidx.compose.runtime.MutableState third) {
        this.loading = loading;
        this.enabled = enabled;
        this.scope = scope;
        this.onDone = onDone;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object run() {
        // Written before the call, so anything inside selectionSheet that reads this same
        // MutableState already sees false.
        this.loading.setValue(Boolean.FALSE);
        // Arguments follow constructor order without loading. first, second and third are the
        // caller's own state objects, passed on by reference.
        BitcoinAddressDeriver.selectionSheet(this.enabled, this.scope, this.onDone, this.first, this.second, this.third);
        return Unit.INSTANCE;
    }
}
