/*
 * Callback that writes true into the captured state when a chain is present, and does nothing when
 * the chain is null. Both kind values behave identically.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;

public final class SetTrueIfChainSelected implements y4.a_2 {
    public final int kind;
    public final Blockchain chain;
    public final androidx.compose.runtime.MutableState selectedState;

    /**
     * kind comes last. It selects a branch, but every branch runs the same code.
     */
    public SetTrueIfChainSelected(Blockchain blockchain, androidx.compose.runtime.MutableState mutableState, int kind) {
        this.kind = kind;
        this.chain = blockchain;
        this.selectedState = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // A null chain leaves the state untouched, so the callback never writes false.
                if (this.chain != null) {
                    this.selectedState.setValue(true);
                }
                return l4.Unit.a;
            default:
                if (this.chain != null) {
                    this.selectedState.setValue(true);
                }
                return l4.Unit.a;
        }
    }
}
