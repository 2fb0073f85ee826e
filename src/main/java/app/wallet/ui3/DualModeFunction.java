/*
 * Re-runs a text-action composable with captured arguments each time it is invoked with a
 * Composer. The mode, the last constructor argument, picks the target: 0 calls
 * WalletComposables.showTextAction, and any other value calls TextActionPanels.textActionRow. Both
 * get the same provider, two strings, action and flags in the same order.
 */
package app.wallet.ui3;

import composables.WalletComposables;
import functions.Action;
import functions.BiCallback;
import panels.TextActionPanels;
import w0.Composer;
import runtime.ComposerUtils;
import text.TextProvider;
import kotlin.Unit;

public final class DualModeFunction implements BiCallback {

    public final int switchOnToggleChange;
    public final TextProvider $button;
    public final String $enabled;
    public final String $message;
    public final Action $action;
    public final int $changed;

    /**
     * Mode comes last, after changed; text is stored as $enabled and message as $message, in that
     * order in both calls.
     */
    public DualModeFunction(TextProvider textProvider, String text, String message, Action action, int changed, int mode) {
        this.switchOnToggleChange = mode;
        this.$button = textProvider;
        this.$enabled = text;
        this.$message = message;
        this.$action = action;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The mode picks which composable renders the text action
        switch (this.switchOnToggleChange) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before changedFlags, so a stored 4 becomes 5; the second call
                // argument is only cast to Integer and its value is unused.
                int flags = ComposerUtils.changedFlags(this.$changed | 1);
                WalletComposables.showTextAction(this.$button, this.$enabled, this.$message, this.$action, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.changedFlags(this.$changed | 1);
                // Same argument order as showTextAction, so switching the mode does not require
                // reordering anything.
                TextActionPanels.textActionRow(this.$button, this.$enabled, this.$message, this.$action, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
