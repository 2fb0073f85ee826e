/*
 * Re-invokes an icon button composable with stored arguments, choosing the target by kind: 0 calls
 * ContactScreensKt.AddressActionButton, 1 calls ActivityScreensKt.headerIcon, and any other value
 * calls ActivityScreensKt.ShowIconCard. Each target receives the same icon, tint, click action,
 * composer and changed flags.
 */
package app.wallet.ui3;

import app.wallet.ui4.ActivityScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import w0.Composer;
import runtime.ComposerUtils;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconComposable implements Function2 {
    public final int $$changed;
    public final ImageVector $icon;
    public final Function0 $onClick;
    /**
     * Color passed unchanged as the tint argument of whichever composable the kind selects.
     */
    public final long $tint;
    public final int kind;

    public IconComposable(ImageVector textProvider, long j, Function0 action, int i, int i2) {
        this.kind = i2;
        this.$icon = textProvider;
        this.$tint = j;
        this.$onClick = action;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Each branch passes the stored flags through updateChangedFlags with the lowest
                // bit set. The Integer cast above throws on any other type.
                ContactScreensKt.AddressActionButton(this.$icon, this.$tint, this.$onClick, (Composer) obj, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                ActivityScreensKt.headerIcon(this.$icon, this.$tint, this.$onClick, (Composer) obj, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                ActivityScreensKt.ShowIconCard(this.$icon, this.$tint, this.$onClick, (Composer) obj, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
