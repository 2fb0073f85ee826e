/*
 * Puts two renderers behind one Function2. The first constructor fixes kind 0, which draws
 * AppUiUtils.settingsBar. The second fixes kind 1, which draws
 * WalletComponents.WalletSelectorSheet. Both pass the composer, changed with its lowest bit set
 * through w0.d_2.b0, and defaults unchanged.
 */
package app.onboarding;

import app.ui.actions.AppViewModel;
import app.wallet.ui2.AppUiUtils;
import app.wallet.ui4.WalletComponents;

public final class ScreenRenderer implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged renderers this instance runs.
    public final int kind;
    public final int defaults;
    public final Object target;
    /**
     * Holds a Function2 for kind 0 and the second Function1 for kind 1; invoke casts it by kind.
     */
    public final kotlin.Function content;
    public final boolean enabled;
    public final y4.a_2 onClick;
    /**
     * Holds the second y4.a_2 action for kind 0 and the first Function1 for kind 1.
     */
    public final kotlin.Function secondary;
    public final int changed;

    public ScreenRenderer(ThemeColors themeColors, boolean z, y4.a_2 action, y4.a_2 action2, kotlin.jvm.functions.Function2 biCallback, int i, int i2) {
        this.kind = 0;
        this.target = themeColors;
        this.enabled = z;
        this.onClick = action;
        this.secondary = action2;
        this.content = biCallback;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * callback lands in secondary and callback2 in content, which invoke passes third and fourth,
     * so the parameter order carries through to WalletSelectorSheet.
     */
    public ScreenRenderer(AppViewModel appViewModel, y4.a_2 action, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function1 callback2, boolean z, int i, int i2) {
        this.kind = 1;
        this.target = appViewModel;
        this.onClick = action;
        this.secondary = callback;
        this.content = callback2;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                w0.o_2 composer = (w0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = w0.d_2.b0(this.changed | 1);
                AppUiUtils.settingsBar((ThemeColors) this.target, this.enabled, this.onClick, (y4.a_2) this.secondary, (kotlin.jvm.functions.Function2) this.content, composer, updateChangedFlags2, this.defaults);
                return l4.q_2.a;
            default:
                w0.o_2 composer2 = (w0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags22 = w0.d_2.b0(this.changed | 1);
                boolean z = this.enabled;
                int i = this.defaults;
                // onClick is cast to kotlin.jvm.functions.Function0 here, so the action given to
                // the second constructor must also implement that interface, or this cast throws
                // ClassCastException.
                WalletComponents.WalletSelectorSheet((AppViewModel) this.target, (kotlin.jvm.functions.Function0) this.onClick, (kotlin.jvm.functions.Function1) this.secondary, (kotlin.jvm.functions.Function1) this.content, z, composer2, updateChangedFlags22, i);
                return l4.q_2.a;
        }
    }
}
