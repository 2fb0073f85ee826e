/*
 * Re-runs one of two icon composables with arguments captured at construction, each time it is
 * called with a Composer. The mode picks the target: 0 calls AppUiUtils.iconButton, and any other
 * value calls ContactScreensKt.ActionIcon. Both get the same text provider, action and change
 * flags, and both return Unit.
 */
package app.wallet.ui3;

import app.wallet.ui2.AppUiUtils;
import functions.Action;
import functions.BiCallback;
import w0.Composer;
import runtime.ComposerUtils;
import text.TextProvider;
import kotlin.Unit;

public final class ActionSwitchFunction implements BiCallback {

    /**
     * Only 0 selects iconButton; every other value, negative ones included, falls to the
     * ActionIcon branch.
     */
    public final int switchOnToggleChange;
    public final TextProvider $textProvider;
    public final Action $action;
    public final int $changed;

    public ActionSwitchFunction(TextProvider textProvider, Action action, int changed, int mode) {
        this.switchOnToggleChange = mode;
        this.$textProvider = textProvider;
        this.$action = action;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.switchOnToggleChange;
        // The second argument is only cast to Integer, so a non-Integer throws ClassCastException;
        // its number is then ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mode picks which composable renders the icon
        switch (mode) {
            case 0: {
                // Bit 0 is forced on before changedFlags, so a captured $changed of 6 goes in as
                // 7.
                int flags = ComposerUtils.changedFlags(this.$changed | 1);
                AppUiUtils.iconButton(this.$textProvider, this.$action, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposerUtils.changedFlags(this.$changed | 1);
                ContactScreensKt.ActionIcon(this.$textProvider, this.$action, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
