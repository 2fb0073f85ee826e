/*
 * Holds every argument of WalletComposables.renderItem and repeats that call each time it is
 * invoked with a Composer. Only the change flags are adjusted on the way, and $default is passed
 * through unchanged as the final argument. The result is always Unit.
 */
package app.wallet.ui3;

import composables.WalletComposables;
import functions.BiCallback;
import functions.Callback;
import w0.Composer;
import runtime.ComposerUtils;
import text.TextProvider;
import kotlin.Unit;

public final class ComposableRenderer implements BiCallback {

    public final String $text;
    public final TextProvider $this_showTextAction;
    public final boolean $countLabel;
    public final Callback $value;
    public final boolean $subscribeShow;
    public final String $container;
    public final int $changed;
    /**
     * Handed to renderItem as its last argument exactly as stored.
     */
    public final int $default;

    public ComposableRenderer(String text, TextProvider textProvider, boolean countLabel, Callback value, boolean subscribeShow, String container, int changed, int defaultMask) {
        this.$text = text;
        this.$this_showTextAction = textProvider;
        this.$countLabel = countLabel;
        this.$value = value;
        this.$subscribeShow = subscribeShow;
        this.$container = container;
        this.$changed = changed;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is cast to Integer only to check its type; a value of another type
        // throws ClassCastException, and the number itself is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on $changed before changedFlags, so a stored 0 is passed in as 1 and a
        // stored 4 as 5.
        int flags = ComposerUtils.changedFlags(this.$changed | 1);
        WalletComposables.renderItem(this.$text, this.$this_showTextAction, this.$countLabel, this.$value, this.$subscribeShow, this.$container, composer, flags, this.$default);
        return Unit.INSTANCE;
    }
}
