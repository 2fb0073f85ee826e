package app.onboarding;

import app.functions.Action;
import G0.ItemList;
import app.wallet.ui3.BitcoinAddressDeriver;
import kotlin.Unit;

/**
 * Defers one syncState call together with all of its captured state holders.
 */
public final class BoundWalletAction implements Action {

    public final int kind;
    public final boolean flag;
    public final w0.U_2 firstState;
    public final ItemList itemList;
    public final Action action;
    public final w0.U_2 secondState;
    public final w0.U_2 thirdState;
    public final w0.U_2 fourthState;
    public final w0.U_2 fifthState;

    /**
     * kind comes last in the constructor. syncState receives the fields in the order flag,
     * firstState, itemList, action, then secondState through fifthState.
     */
    public BoundWalletAction(boolean flag, w0.U_2 firstState, ItemList itemList, Action action, w0.U_2 secondState, w0.U_2 thirdState, w0.U_2 fourthState, w0.U_2 fifthState, int kind) {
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
