package app.onboarding;

import app.functions.Action;
import G0.ItemList;
import app.wallet.ui3.BitcoinAddressDeriver;
import kotlin.Unit;

/**
 * Clears the loading flag, then opens the selection sheet with the captured state holders.
 */
public final class ResetStateTask implements Action {

    public final w0.U_2 loading;
    public final Action onDone;
    public final w0.U_2 first;
    public final w0.U_2 third;
    public final boolean enabled;
    public final w0.U_2 second;
    public final ItemList scope;

    public ResetStateTask(w0.U_2 loading, boolean enabled, ItemList scope, Action onDone, w0.U_2 first, w0.U_2 second, w0.U_2 third) {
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
        // The flag is set to false before selectionSheet runs, so it reads false even if that call
        // throws.
        this.loading.setValue(Boolean.FALSE);
        BitcoinAddressDeriver.selectionSheet(this.enabled, this.scope, this.onDone, this.first, this.second, this.third);
        return Unit.INSTANCE;
    }
}
