/*
 * Recomposition callback for the contacts screen. invoke forwards the stored view model, enabled
 * flag, click action and content slot, with the given composer, to
 * ContactScreensKt.ContactsScreen. Both kind values take the same call, so kind has no effect on
 * the output.
 */
package app.wallet.ui3;

import app.ui.actions.AppViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import w0.Composer;
import runtime.ComposerUtils;

public final class ConfigComposable implements Function2 {
    public final AppViewModel config;
    public final Function2 content;
    public final int defaultFlags;
    public final boolean enabled;
    public final int kind;
    public final Function0 onClick;

    public ConfigComposable(AppViewModel appViewModel, boolean z, Function0 action, Function2 biCallback, int i, int i2, int i3) {
        this.kind = i3;
        this.config = appViewModel;
        this.enabled = z;
        this.onClick = action;
        this.content = biCallback;
        // Assigns the field declared below the constructor. Because it is a final instance field
        // set in the constructor, its position in the class does not matter.
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // The Integer cast above rejects a wrong argument type. changedFlags goes through
                // updateChangedFlags with its lowest bit set, while defaultFlags is passed as
                // given.
                ContactScreensKt.ContactsScreen(this.config, this.enabled, this.onClick, this.content, (Composer) obj, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                ContactScreensKt.ContactsScreen(this.config, this.enabled, this.onClick, this.content, (Composer) obj, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
