/*
 * Defers a call to BitcoinAddressDeriver.itemList until the composer invokes it. It passes all
 * eight stored values in order, then the composer and a changed value derived from flags with its
 * lowest bit set.
 */
package app.onboarding;

import app.functions.Action;
import app.functions.BiCallback;
import app.functions.Callback;
import app.ui.state.ListState;
import app.wallet.ui3.BitcoinAddressDeriver;
import java.util.List;
import kotlin.Unit;

public final class ListActionHandler implements BiCallback {

    public final int entityId;
    public final List secondaryActions;
    public final Action onCopy;
    /**
     * Holds a ListState, which invoke passes as the fifth argument to itemList.
     */
    public final ListState onSelect;
    public final ThemeColors value;
    public final int flags;
    public final Action onDelete;
    public final Callback onEdit;
    public final boolean enabled;

    /**
     * The constructor's parameter order matches the argument order used in invoke, not the order
     * in which the fields are declared.
     */
    public ListActionHandler(int entityId, List secondaryActions, ThemeColors value, boolean enabled, ListState onSelect, Callback onEdit, Action onDelete, Action onCopy, int flags) {
        this.entityId = entityId;
        this.secondaryActions = secondaryActions;
        this.value = value;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onCopy = onCopy;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.o_2 composer = (w0.o_2) composerArg;
        ((Integer) changedArg).intValue();
        // Example: flags 0 becomes 1 before w0.d_2.b0.
        int changed = w0.d_2.b0(this.flags | 1);
        BitcoinAddressDeriver.itemList(this.entityId, this.secondaryActions, this.value, this.enabled, this.onSelect, this.onEdit, this.onDelete, this.onCopy, composer, changed);
        return Unit.INSTANCE;
    }
}
