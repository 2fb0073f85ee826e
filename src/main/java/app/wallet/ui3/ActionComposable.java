/*
 * Adapts a two-argument composable callback to one of two UI calls, chosen by kind: kind 0 renders
 * ContactScreensKt.ActionButton, and any other kind renders WireParsing.PinDigitKey, each with the
 * stored text and action.
 */
package app.wallet.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import w0.Composer;
import runtime.ComposerUtils;
import shared.WireParsing;

public final class ActionComposable implements Function2 {
    public final int kind;
    public final Function0 action;
    public final int changedFlags;
    public final String text;

    public ActionComposable(String str, Function0 action2, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.action = action2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The second argument must be an Integer, or the cast above throws. The stored
                // flags are passed on through updateChangedFlags with their lowest bit set.
                ContactScreensKt.ActionButton(this.text, this.action, (Composer) obj, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                WireParsing.PinDigitKey(this.text, this.action, (Composer) obj, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
