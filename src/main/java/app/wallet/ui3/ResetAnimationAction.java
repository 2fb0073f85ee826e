/*
 * An action that resets a deletion animation: it sets the deleting item index to -1 and sets an
 * animated float state back to 0 through WalletComposables.resetFloat. It returns Unit.
 */
package app.wallet.ui3;

import composables.WalletComposables;
import functions.Action;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;

public final class ResetAnimationAction implements Action {

    public final int $action;
    public final MutableIntState $deletingItemIndex;
    public final MutableFloatState $animatedX;

    /**
     * The constructor takes animatedX before deletingItemIndex, the reverse of the field order.
     */
    public ResetAnimationAction(int action, MutableFloatState animatedX, MutableIntState deletingItemIndex) {
        this.$action = action;
        this.$deletingItemIndex = deletingItemIndex;
        this.$animatedX = animatedX;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same two steps, so any $action value gives the same reset; -1 lies
        // outside every valid list index.
        switch (this.$action) {
            case 0:
                this.$deletingItemIndex.setValue(-1);
                WalletComposables.resetFloat(this.$animatedX, 0.0f);
                break;
            default:
                this.$deletingItemIndex.setValue(-1);
                WalletComposables.resetFloat(this.$animatedX, 0.0f);
                break;
        }
        return Unit.INSTANCE;
    }
}
