/*
 * Restartable rendering step that draws an NFT item with one of two renderers chosen by index:
 * o0.h for 0 and BrowserUi.nftItemCard for any other value. Both renderers receive the same item,
 * view model, two actions and composer.
 */
package app.wallet.ui;

import app.briveno.wallet.core.models.NFTItem;
import app.ui.actions.AppViewModel;
import com.google.crypto.tink.shaded.protobuf.o0;
import kotlin.Unit;
import functions.Action;
import functions.BiCallback;
import w0.Composer;
import runtime.ComposerUtils;
import screens.BrowserUi;

public final class NftItemComposable implements BiCallback {
    public final int index;
    public final NFTItem item;
    public final AppViewModel navigator;
    public final Action onClick;
    public final Action onDismiss;
    public final int changed;

    /**
     * The fifth argument becomes changed and the sixth becomes index, the reverse of the field
     * order.
     */
    public NftItemComposable(NFTItem nFTItem, AppViewModel appViewModel, Action action, Action action2, int i, int i2) {
        this.index = i2;
        this.item = nFTItem;
        this.navigator = appViewModel;
        this.onClick = action;
        this.onDismiss = action2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // changed has its lowest bit set before updateChangedFlags; the Integer argument
                // is checked but not used.
                o0.h(this.item, this.navigator, this.onClick, this.onDismiss, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                BrowserUi.nftItemCard(this.item, this.navigator, this.onClick, this.onDismiss, composer2, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
