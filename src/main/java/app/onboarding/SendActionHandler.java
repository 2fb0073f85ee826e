/*
 * Defers a call to BitcoinAddressDeriver.sendAction until the composer invokes it. The changed
 * argument comes from the action field with its lowest bit set. sheet is passed last, after the
 * composer and the changed value.
 */
package app.onboarding;

import app.functions.BiCallback;
import app.functions.Callback;
import app.wallet.ui3.BitcoinAddressDeriver;
import kotlin.Unit;

public final class SendActionHandler implements BiCallback {

    public final int sheet;
    /**
     * Serves as the flags word for the changed value. For example, 2 becomes 3 before w0.d_2.b0.
     */
    public final int action;
    public final boolean showProgress;
    public final ThemeColors colors;
    public final int title;
    public final String address;
    public final String label;
    public final Callback callback;

    /**
     * action and sheet are the last two parameters. Only action feeds the changed value; sheet is
     * passed through unchanged.
     */
    public SendActionHandler(ThemeColors colors, String label, Callback callback, String address, boolean showProgress, int title, int action, int sheet) {
        this.colors = colors;
        this.label = label;
        this.callback = callback;
        this.address = address;
        this.showProgress = showProgress;
        this.title = title;
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.o_2 composer = (w0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        int changed = w0.d_2.b0(this.action | 1);
        BitcoinAddressDeriver.sendAction(this.colors, this.label, this.callback, this.address, this.showProgress, this.title, composer, changed, this.sheet);
        return Unit.INSTANCE;
    }
}
