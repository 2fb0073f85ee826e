/*
 * Re-runs a labelled toggle-row composable with a captured label, checked flag, change callback,
 * extra action and change flags. Two constructors differ only in the order of their first two
 * parameters and set $kind to 0 or 1. Kind 0 renders through AppUiUtils.toggleRow and kind 1
 * through ContactScreensKt.ToggleRow, with arguments in the same order: flags, label, composer,
 * action, callback, checked.
 */
package app.wallet.ui3;

import app.wallet.ui2.AppUiUtils;
import functions.Action;
import functions.BiCallback;
import functions.Callback;
import w0.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;

public final class ToggleRowRenderer implements BiCallback {

    /**
     * Final and set only by the constructors, so it is always 0 or 1.
     */
    public final int $kind;
    public final String $label;
    public final boolean $checked;
    public final Callback $onCheckedChange;
    public final Action $action;
    public final int $changed;

    /**
     * Putting the String first selects this overload and kind 0; Java tells the two overloads
     * apart by the types of their first two parameters.
     */
    public ToggleRowRenderer(String label, boolean checked, Callback onCheckedChange, Action action, int changed) {
        this.$kind = 0;
        this.$label = label;
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
        this.$action = action;
        this.$changed = changed;
    }

    public ToggleRowRenderer(boolean checked, String label, Callback onCheckedChange, Action action, int changed) {
        this.$kind = 1;
        this.$checked = checked;
        this.$label = label;
        this.$onCheckedChange = onCheckedChange;
        this.$action = action;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The constructor used decides which composable renders the row
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on, so a stored $changed of 2 is passed to changedFlags as 3.
                int flags = ComposerUtils.changedFlags(this.$changed | 1);
                String label = this.$label;
                boolean checked = this.$checked;
                Callback onCheckedChange = this.$onCheckedChange;
                AppUiUtils.toggleRow(flags, label, composer, this.$action, onCheckedChange, checked);
                return Unit.INSTANCE;
            }
            default: {
                // The default branch covers exactly the instances built with checked first,
                // because $kind has no other value.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.changedFlags(this.$changed | 1);
                boolean checked = this.$checked;
                String label = this.$label;
                Callback onCheckedChange = this.$onCheckedChange;
                ContactScreensKt.ToggleRow(flags, label, composer, this.$action, onCheckedChange, checked);
                return Unit.INSTANCE;
            }
        }
    }
}
