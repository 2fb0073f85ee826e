/*
 * Wraps one of six renderers behind a single Function2. The kind chosen at construction picks the
 * branch in invoke. That branch gets the stored target, flag and changed value along with the
 * composer. Target and flag swap places between renderers: pinEntryField, ToggleButton and
 * AppTheme take the flag first, and the other three take the target first. Every branch sets the
 * lowest bit of changed before passing it through w0.d_2.b0.
 */
package app.onboarding;

import app.briveno.wallet.core.models.WalletEntity;
import theme.AppThemeKt;
import app.wallet.screens.BitcoinAddressDeriver;
import app.wallet.ui2.AppUiUtils;
import app.wallet.ui3.ContactScreensKt;
import app.wallet.ui4.WalletComponents;

import java.util.List;

/**
 * Kind is set by the caller and fixes how target is cast: 0 as kotlin.jvm.functions.Function1, 1 as List, 2 as y4.a_2, 3
 * as String, 4 as WalletEntity, and any other value as E0.c_2 for AppTheme.
 */
public final class ComposableRenderer implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged renderers this instance runs.
    public final int kind;
    public final int changed;
    /**
     * Held as Object, and only the branch chosen by kind gives it a type, so the stored value must
     * suit that kind.
     */
    public final Object target;
    public final boolean flag;

    /**
     * Used where the target is a Kotlin function; its parameter order is flag, function, changed,
     * kind, unlike the other constructor, which takes the target first.
     */
    public ComposableRenderer(boolean z, kotlin.Function function, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.target = function;
        this.changed = i;
    }

    /**
     * Accepts any object and nothing checks it against kind, so a mismatched pair fails with
     * ClassCastException only when invoke runs.
     */
    public ComposableRenderer(Object obj, boolean z, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        w0.o_2 composer = (w0.o_2) obj;
        // The cast fails with ClassCastException for any non-Integer argument, and each branch's
        // unboxing or getClass call throws NullPointerException on null, before anything is drawn.
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // changed | 1 sets the lowest bit before w0.d_2.b0: changed 0 becomes 1 and
                // changed 6 becomes 7, while 7 stays 7.
                int updateChangedFlags2 = w0.d_2.b0(this.changed | 1);
                WalletSetupScreensKt.pinEntryField(this.flag, (kotlin.jvm.functions.Function1) this.target, composer, updateChangedFlags2);
                return l4.q_2.a;
            case 1:
                ((Number) num).intValue();
                int updateChangedFlags22 = w0.d_2.b0(this.changed | 1);
                ContactScreensKt.NetworkIconRow((List) this.target, this.flag, composer, updateChangedFlags22);
                return l4.q_2.a;
            case 2:
                ((Number) num).intValue();
                int updateChangedFlags23 = w0.d_2.b0(this.changed | 1);
                BitcoinAddressDeriver.ToggleButton(this.flag, (y4.a_2) this.target, composer, updateChangedFlags23);
                return l4.q_2.a;
            case 3:
                ((Number) num).intValue();
                int updateChangedFlags24 = w0.d_2.b0(this.changed | 1);
                AppUiUtils.sectionHeader((String) this.target, this.flag, composer, updateChangedFlags24);
                return l4.q_2.a;
            case 4:
                ((Number) num).intValue();
                int updateChangedFlags25 = w0.d_2.b0(this.changed | 1);
                WalletComponents.WalletTypeBadge((WalletEntity) this.target, this.flag, composer, updateChangedFlags25);
                return l4.q_2.a;
            default:
                num.getClass();
                int updateChangedFlags26 = w0.d_2.b0(this.changed | 1);
                AppThemeKt.AppTheme(this.flag, (kotlin.jvm.functions.Function2) this.target, composer, updateChangedFlags26);
                return l4.q_2.a;
        }
    }
}
