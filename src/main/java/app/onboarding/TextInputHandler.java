/*
 * Defers one of two composable text calls. The first constructor sets kind 0 for
 * BitcoinAddressDeriver.textField, and the second sets kind 1 for KeystoneConnectUi.hintText. Both
 * constructors take the same three values in a different order, and both callees take the changed
 * value first and the composer last.
 */
package app.onboarding;

import app.wallet.ui3.BitcoinAddressDeriver;
import app.wallet.ui4.KeystoneConnectUi;
import app.functions.BiCallback;
import kotlin.Unit;

public final class TextInputHandler implements BiCallback {
    public final int kind;
    /**
     * Filled from selectedIndex in both constructors and used only to derive the changed value.
     * For example, 2 becomes 3.
     */
    public final int flags;
    public final ThemeColors colors;
    public final String text;

    public TextInputHandler(String text, ThemeColors colors, int selectedIndex) {
        this.kind = 0;
        this.text = text;
        this.colors = colors;
        this.flags = selectedIndex;
    }

    public TextInputHandler(ThemeColors colors, String info, int selectedIndex) {
        this.kind = 1;
        this.colors = colors;
        this.text = info;
        this.flags = selectedIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        w0.o_2 composer = (w0.o_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int changed = w0.d_2.b0(this.flags | 1);
                String text = this.text;
                BitcoinAddressDeriver.textField(changed, this.colors, text, composer);
                return Unit.INSTANCE;
            // Only kind 1 reaches this branch. The changed value is computed inline in the same
            // way as for kind 0.
            default:
                KeystoneConnectUi.hintText(w0.d_2.b0(this.flags | 1), this.colors, this.text, composer);
                return Unit.INSTANCE;
        }
    }
}
