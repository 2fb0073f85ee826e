/*
 * Adapts NftUiKt.categoryHeader to a two-argument function, passing the stored category, count,
 * colour and expanded flag with the Composer and the stored changed value, lowest bit set, through
 * w0.d_2.b0.
 */
package app.wallet.ui;

import app.briveno.wallet.core.models.NFTCategory;
import kotlin.Unit;
import w0.Composer;
import kotlin.jvm.functions.Function2;

public final class NftCategoryRenderer implements Function2 {
    public final NFTCategory category;
    public final int count;
    public final long color;
    public final boolean expanded;
    public final int changed;

    public NftCategoryRenderer(NFTCategory nFTCategory, int i, long j, boolean z, int i2) {
        this.category = nFTCategory;
        this.count = i;
        this.color = j;
        this.expanded = z;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument above is unboxed and its value discarded.
        NftUiKt.categoryHeader(this.category, this.count, this.color, this.expanded, composer, w0.d_2.b0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
