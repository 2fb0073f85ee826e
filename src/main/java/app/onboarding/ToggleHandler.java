/*
 * Defers a call to BitcoinAddressDeriver.toggleSwitch with the stored colors and two booleans,
 * passing the composer and a changed value built from flags with the lowest bit set.
 */
package app.onboarding;

import app.functions.BiCallback;
import app.wallet.ui3.BitcoinAddressDeriver;
import kotlin.Unit;

public final class ToggleHandler implements BiCallback {

    public final int flags;
    public final boolean selected;
    public final boolean enabled;
    public final ThemeColors colors;

    public ToggleHandler(ThemeColors colors, boolean selected, boolean enabled, int flags) {
        this.colors = colors;
        this.selected = selected;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.o_2 composer = (w0.o_2) composerArg;
        ((Integer) changedArg).intValue();
        // Example: flags 4 becomes 5 and flags 5 stays 5 before w0.d_2.b0.
        int changed = w0.d_2.b0(this.flags | 1);
        BitcoinAddressDeriver.toggleSwitch(this.colors, this.selected, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
