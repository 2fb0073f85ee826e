/*
 * Adapts two composables to one two-argument function. The first constructor always sets variant 0
 * and draws NftUiKt.nftCountHeader; the second always sets variant 1 and draws
 * WalletUiUtils.ToggleSwitch. The two share their fields: target and action hold a Blockchain and
 * a Function0 in the first case, but a Function1 and a Modifier in the second.
 */
package app.wallet.ui;

import Z0.WalletUiUtils;
import app.briveno.wallet.core.models.Blockchain;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import w0.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WalletComposableLambda implements Function2 {
    public final int variant;
    public final int count;
    public final long color;
    public final Object target;
    public final boolean expanded;
    public final Object action;
    public final int changed;

    public WalletComposableLambda(int i, long j, Blockchain blockchain, boolean z, Function0 function0, int i2) {
        this.variant = 0;
        this.count = i;
        this.color = j;
        this.target = blockchain;
        this.expanded = z;
        this.action = function0;
        this.changed = i2;
    }

    /**
     * Here count receives the first int and changed the second. Variant 1 sets the lowest bit of
     * count for w0.d_2.b0 and passes changed unchanged as the final argument. For example, ints 4
     * and 0 give 5 through w0.d_2.b0, then 0.
     */
    public WalletComposableLambda(boolean z, Function1 function1, Modifier modifier, long j, int i, int i2) {
        this.variant = 1;
        this.expanded = z;
        this.target = function1;
        this.action = modifier;
        this.color = j;
        this.count = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (variant) {
            case 0:
                // Only variant 0 unboxes the Integer; variant 1 never reads it, though the cast
                // above still requires an Integer or null.
                integer.intValue();
                int flags = w0.d_2.b0(this.changed | 1);
                NftUiKt.nftCountHeader(this.count, this.color, (Blockchain) this.target, this.expanded, (Function0) this.action, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = w0.d_2.b0(this.count | 1);
                WalletUiUtils.ToggleSwitch(this.expanded, (Function1) this.target, (Modifier) this.action, this.color, composer, flags2, this.changed);
                return Unit.INSTANCE;
        }
    }
}
