/*
 * When invoked, writes the captured NFT item into a selection state.
 */
package app.wallet.ui;

import app.briveno.wallet.core.models.NFTItem;
import kotlin.Unit;
import functions.Action;
import androidx.compose.runtime.MutableState;

public final class SelectNftAction implements Action {
    public final int index;
    public final NFTItem item;
    public final MutableState selectedItem;

    public SelectNftAction(NFTItem nFTItem, MutableState mutableState, int i) {
        this.index = i;
        this.item = nFTItem;
        this.selectedItem = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both branches write the same item, so the index does not affect the result, and invoking
        // twice stores the same value again.
        switch (this.index) {
            case 0:
                this.selectedItem.setValue(item);
                return Unit.INSTANCE;
            default:
                this.selectedItem.setValue(item);
                return Unit.INSTANCE;
        }
    }
}
