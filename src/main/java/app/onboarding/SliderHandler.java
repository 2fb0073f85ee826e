/*
 * Defers a call to BitcoinAddressDeriver.slider until the composer invokes it. Two flag words are
 * kept: flags, with its lowest bit set and passed through w0.d_2.b0, becomes the changed argument,
 * while extraFlags is passed unchanged as the last argument.
 */
package app.onboarding;

import app.functions.Action;
import app.functions.BiCallback;
import app.ui.actions.AppViewModel;
import app.wallet.ui3.BitcoinAddressDeriver;
import kotlin.Unit;

public final class SliderHandler implements BiCallback {

    public final int extraFlags;
    public final AppViewModel viewModel;
    public final Action onChange;
    public final boolean enabled;
    public final int flags;
    /**
     * Stored and passed as given. No range is checked here.
     */
    public final float progress;

    public SliderHandler(AppViewModel viewModel, Action onChange, boolean enabled, float progress, int flags, int extraFlags) {
        this.viewModel = viewModel;
        this.onChange = onChange;
        this.enabled = enabled;
        this.progress = progress;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.o_2 composer = (w0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        // Example: flags 10 becomes 11. extraFlags is not altered.
        int changed = w0.d_2.b0(this.flags | 1);
        float progress = this.progress;
        int extraFlags = this.extraFlags;
        BitcoinAddressDeriver.slider(this.viewModel, this.onChange, this.enabled, progress, composer, changed, extraFlags);
        return Unit.INSTANCE;
    }
}
