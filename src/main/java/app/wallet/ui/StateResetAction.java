/*
 * Resets six pieces of search state with a soft haptic when a() is called. The view gets
 * WalletUiUtils.performSoftHaptic, then BrowserUi.resetSearchState receives the six states in
 * constructor order. Both branches of the switch run the same two calls, so the variant number
 * does not change the result.
 */
package app.wallet.ui;

import android.view.View;

import D.BrowserUi;
import Z0.WalletUiUtils;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import y4.Function0;

public final class StateResetAction implements Function0 {
    public final int variant;
    public final View view;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;

    /**
     * The states are stored and forwarded strictly by position. Swapping two constructor arguments
     * swaps the roles resetSearchState gives them, and no type check catches it because all six
     * are MutableState.
     */
    public StateResetAction(View view, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, int i) {
        this.variant = i;
        this.view = view;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                // The haptic runs before the reset, so feedback is given even if the reset throws.
                WalletUiUtils.performSoftHaptic(this.view);
                BrowserUi.resetSearchState(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState);
                return Unit.INSTANCE;
            default:
                WalletUiUtils.performSoftHaptic(this.view);
                BrowserUi.resetSearchState(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState);
                return Unit.INSTANCE;
        }
    }
}
