/*
 * Puts two renderers behind one Function2. The first constructor fixes kind 0, and invoke then
 * calls AppUiUtils.chipButton. The second fixes kind 1, and invoke takes the default branch into
 * KeystoneConnectUi.connectSheet. Both branches pass the composer, changed with its lowest bit set
 * through w0.d_2.b0, and defaults unchanged as the last argument.
 */
package app.onboarding;

import app.ui.actions.AppViewModel;
import app.wallet.ui2.AppUiUtils;
import app.wallet.ui4.KeystoneConnectUi;

public final class ContentRenderer implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged renderers this instance runs.
    public final int kind;
    /**
     * A String for kind 0 and an AppViewModel for kind 1; invoke casts it to match.
     */
    public final Object target;
    public final boolean enabled;
    public final y4.a_2 onClick;
    /**
     * Holds the Modifier for kind 0 and the second y4.a_2 action for kind 1.
     */
    public final Object secondary;
    public final int changed;
    public final int defaults;

    public ContentRenderer(String str, androidx.compose.ui.Modifier modifier, boolean z, y4.a_2 action, int i, int i2) {
        this.kind = 0;
        this.target = str;
        this.secondary = modifier;
        this.enabled = z;
        this.onClick = action;
        this.changed = i;
        this.defaults = i2;
    }

    public ContentRenderer(AppViewModel appViewModel, y4.a_2 action, y4.a_2 action2, boolean z, int i, int i2) {
        this.kind = 1;
        this.target = appViewModel;
        this.onClick = action;
        this.secondary = action2;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 reaches connectSheet, but only the constructors set kind, so it is
        // always 0 or 1.
        switch (this.kind) {
            case 0:
                w0.o_2 composer = (w0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = w0.d_2.b0(this.changed | 1);
                AppUiUtils.chipButton((String) this.target, (androidx.compose.ui.Modifier) this.secondary, this.enabled, this.onClick, composer, updateChangedFlags2, this.defaults);
                return l4.q_2.a;
            default:
                w0.o_2 composer2 = (w0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags22 = w0.d_2.b0(this.changed | 1);
                boolean z = this.enabled;
                int i = this.defaults;
                KeystoneConnectUi.connectSheet((AppViewModel) this.target, this.onClick, (y4.a_2) this.secondary, z, composer2, updateChangedFlags22, i);
                return l4.q_2.a;
        }
    }
}
