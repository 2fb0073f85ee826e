/*
 * Adapts three composables to one two-argument function, chosen by variant: 0 draws an NFT card, 1
 * a keypad key and any other value a tag label. Each gets the stored colour, the two stored
 * objects cast to its types, and the changed value with its lowest bit set through w0.d_2.b0. The
 * first constructor always selects the keypad key; the second takes the variant from its last
 * argument.
 */
package app.wallet.ui;

import Z2.WalletSetupScreensKt;
import app.briveno.wallet.core.models.NFTItem;
import app.wallet.ui4.AddressInputScreens;
import kotlin.Unit;
import w0.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WalletItemRenderer implements Function2 {
    public final int variant;
    public final long color;
    public final Object argument;
    public final Object content;
    public final int changed;

    public WalletItemRenderer(long j, Function0 action, E0.c_2 content, int i) {
        this.variant = 1;
        this.color = j;
        this.argument = action;
        this.content = content;
        this.changed = i;
    }

    /**
     * The content comes first and the argument second, e.g. an NFTItem and a Function0 for variant
     * 0, or an ImageVector and a String for tag labels.
     */
    public WalletItemRenderer(Object obj, long j, Object obj2, int i, int i2) {
        this.variant = i2;
        this.content = obj;
        this.color = j;
        this.argument = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NftUiKt.nftItemCard((NFTItem) this.content, this.color, (Function0) this.argument, composer, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                // Unlike the other two branches, the keypad key casts only the Composer and never
                // reads the Integer argument.
                Composer composer2 = (Composer) obj;
                E0.c_2 keyContent = (E0.c_2) this.content;
                WalletSetupScreensKt.keypadKey(this.color, (Function0) this.argument, keyContent, composer2, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                AddressInputScreens.TagLabel((androidx.compose.ui.graphics.vector.ImageVector) this.content, this.color, (String) this.argument, composer3, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
