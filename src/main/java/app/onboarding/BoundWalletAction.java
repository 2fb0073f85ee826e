/*
 * Defers a call to BitcoinAddressDeriver.syncState until run is invoked. The call uses a flag,
 * five Compose MutableState holders, an ItemList and a follow-up Action, all captured at
 * construction. run passes them in a fixed order and returns Unit.INSTANCE, so the object can be
 * handed to anything that expects an app.functions.Action. The state fields keep the references
 * the caller passed in, so syncState works on the caller's own MutableState objects.
 */
package app.onboarding;

import app.functions.Action;
import G0.ItemList;
import app.wallet.ui3.BitcoinAddressDeriver;
import kotlin.Unit;

public final class BoundWalletAction implements Action {

    public final int kind;
    public final boolean flag;
    public final androidx.compose.runtime.MutableState firstState;
    public final ItemList itemList;
    public final Action action;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final androidx.compose.runtime.MutableState fourthState;
    public final androidx.compose.runtime.MutableState fifthState;

    /**
     * kind comes last in the parameter list but is stored first. The other arguments map one to
     * one onto the fields of the same name.
     */
    public BoundWalletAction(boolean flag, androidx.compose.runtime.MutableState firstState, ItemList itemList, Action action, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, androidx.compose.runtime.MutableState fourthState, androidx.compose.runtime.MutableState fifthState, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.firstState = firstState;
        this.itemList = itemList;
        this.action = action;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object run() {
        Unit unit = Unit.INSTANCE;
        // Every branch makes the identical syncState call with the stored fields in the same
        // order, including the default branch for any kind outside 1–3. The kind chosen at
        // construction therefore does not change what run does.
        switch (this.kind) {
            case 1:
                BitcoinAddressDeriver.syncState(this.flag, this.firstState, this.itemList, this.action, this.secondState, this.thirdState, this.fourthState, this.fifthState);
                return unit;
            case 2:
                BitcoinAddressDeriver.syncState(this.flag, this.firstState, this.itemList, this.action, this.secondState, this.thirdState, this.fourthState, this.fifthState);
                return unit;
            case 3:
                BitcoinAddressDeriver.syncState(this.flag, this.firstState, this.itemList, this.action, this.secondState, this.thirdState, this.fourthState, this.fifthState);
                return unit;
            default:
                BitcoinAddressDeriver.syncState(this.flag, this.firstState, this.itemList, this.action, this.secondState, this.thirdState, this.fourthState, this.fifthState);
                return unit;
        }
    }
}
