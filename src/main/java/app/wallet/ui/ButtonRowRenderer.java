/*
 * Adapts one of two composable row elements to a two-argument function. invoke receives a Composer
 * and an Integer and forwards the stored label, selection, colour, enabled flag and click action.
 * It calls NftUiKt.filterChip when variant is 0 and WalletUtils.ChainItem for any other variant.
 * All inputs are fixed at construction, so each call draws the same element.
 */
package app.wallet.ui;

import Z4.WalletUtils;
import kotlin.Unit;
import w0.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowRenderer implements Function2 {
    public final int variant;
    public final String label;
    public final boolean selected;
    public final long color;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    public ButtonRowRenderer(String str, boolean z, long j, boolean z2, Function0 action, int i, int i2) {
        this.variant = i2;
        this.label = str;
        this.selected = z;
        this.color = j;
        this.enabled = z2;
        this.onClick = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument must be an Integer, but its value is ignored in favour of
                // the stored changed value. That value gets its lowest bit set before w0.d_2.b0 is
                // applied, e.g. a stored 6 becomes 7 and a stored 7 stays 7.
                NftUiKt.filterChip(this.label, this.selected, this.color, this.enabled, this.onClick, composer, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WalletUtils.ChainItem(this.label, this.selected, this.color, this.enabled, this.onClick, composer2, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
