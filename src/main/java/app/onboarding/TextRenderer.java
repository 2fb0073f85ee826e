/*
 * Holds the eight arguments of AppUiUtils.confirmDialog and replays the call when invoked with a
 * composer, passing changed with its lowest bit set through w0.d_2.b0.
 */
package app.onboarding;

import app.wallet.ui2.AppUiUtils;

public final class TextRenderer implements kotlin.jvm.functions.Function2 {
    public final ThemeColors theme;
    public final String title;
    public final String message;
    public final String confirmText;
    public final String dismissText;
    public final y4.a_2 onConfirm;
    public final y4.a_2 onDismiss;
    public final int changed;

    /**
     * Four Strings and then two y4.a_2 actions sit in a row, so swapped arguments still compile;
     * keep this order matching the order invoke passes them on.
     */
    public TextRenderer(ThemeColors themeColors, String str, String str2, String str3, String str4, y4.a_2 action, y4.a_2 action2, int i) {
        this.theme = themeColors;
        this.title = str;
        this.message = str2;
        this.confirmText = str3;
        this.dismissText = str4;
        this.onConfirm = action;
        this.onDismiss = action2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.o_2 composer = (w0.o_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags2 = w0.d_2.b0(this.changed | 1);
        AppUiUtils.confirmDialog(this.theme, this.title, this.message, this.confirmText, this.dismissText, this.onConfirm, this.onDismiss, composer, updateChangedFlags2);
        return l4.q_2.a;
    }
}
