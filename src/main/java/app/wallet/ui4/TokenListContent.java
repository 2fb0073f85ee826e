/*
 * Redraws a history screen by calling ActivityScreensKt.historyScreen with the view model, an item
 * list, a chain, a flag, an elevation and two callbacks captured at construction, plus the
 * composer it receives. Every field is final, so repeated calls pass identical inputs.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;
import app.ui.actions.AppViewModel;

import java.util.List;

public final class TokenListContent implements kotlin.jvm.functions.Function2 {
    public final AppViewModel repository;
    /**
     * A raw List, passed to historyScreen unchanged.
     */
    public final List items;
    public final Blockchain chain;
    public final boolean enabled;
    public final float elevation;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final y4.a_2 onAdd;
    public final int changedFlags;

    public TokenListContent(AppViewModel repository, List items, Blockchain chain, boolean enabled, float elevation, kotlin.jvm.functions.Function1 onSelect, y4.a_2 onAdd, int changedFlags) {
        this.repository = repository;
        this.items = items;
        this.chain = chain;
        this.enabled = enabled;
        this.elevation = elevation;
        this.onSelect = onSelect;
        this.onAdd = onAdd;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.Composer composer = (w0.Composer)composerValue;
        ((Integer)changedValue).intValue();
        // The low bit is set on the stored flags before w0.d_2.b0, and the result is
        // historyScreen's final argument.
        int changed = w0.d_2.b0(this.changedFlags | 1);

        ActivityScreensKt.historyScreen(
            this.repository,
            this.items,
            this.chain,
            this.enabled,
            this.elevation,
            this.onSelect,
            this.onAdd,
            composer,
            changed
        );
        return l4.Unit.a;
    }
}
