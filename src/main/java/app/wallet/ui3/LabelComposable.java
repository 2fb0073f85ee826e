/*
 * Re-invokes a text-only composable with a stored string. Kind 0 draws
 * ContactScreensKt.SectionTitle, kind 1 draws ComposeHelpers.Caption, and any other kind draws
 * WalletComponents.UppercaseLabel.
 */
package app.wallet.ui3;

import app.wallet.ui4.WalletComponents;
import common.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import w0.Composer;
import runtime.ComposerUtils;

public final class LabelComposable implements Function2 {
    public final String $text;
    public final int $$changed;
    public final int kind;

    public LabelComposable(String str, int i, int i2) {
        this.kind = i2;
        this.$text = str;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer cast and the Integer check run before the switch, so a wrong argument type
        // fails the same way for every kind.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Flags are forwarded through updateChangedFlags with the lowest bit set.
                ContactScreensKt.SectionTitle(this.$text, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ComposeHelpers.Caption(this.$text, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                WalletComponents.UppercaseLabel(this.$text, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
