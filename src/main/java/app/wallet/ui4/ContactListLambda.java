/*
 * Holds the full argument list of ActivityScreensKt.showBalances, from the item list and three
 * maps through the size and callback, and forwards it when invoked with a composer object. Two
 * flag words are kept: changedFlags has bit 0 set before it passes through w0.d_2.b0, while
 * moreChangedFlags goes through w0.d_2.b0 as stored. The list and maps are kept by reference, so
 * changes their owner makes before invoke are seen in the call.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.models.WalletEntity;
import G0.CachedMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

public final class ContactListLambda implements Function2 {
    public final List items;
    public final Map firstMap;
    public final CachedMap cache;
    public final WalletEntity wallet;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Blockchain blockchain;
    public final Map secondMap;
    public final Map thirdMap;
    public final float size;
    public final Function1 callback;
    public final int changedFlags;
    public final int moreChangedFlags;

    public ContactListLambda(List items, Map firstMap, CachedMap cache, WalletEntity wallet, boolean firstFlag, boolean secondFlag, Blockchain blockchain, Map secondMap, Map thirdMap, float size, Function1 callback, int changedFlags, int moreChangedFlags) {
        this.items = items;
        this.firstMap = firstMap;
        this.cache = cache;
        this.wallet = wallet;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.blockchain = blockchain;
        this.secondMap = secondMap;
        this.thirdMap = thirdMap;
        this.size = size;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.moreChangedFlags = moreChangedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        w0.o_2 composer = (w0.o_2) composerObject;
        ((Integer) changed).getClass();
        int flags = w0.d_2.b0(this.changedFlags | 1);
        // No bit is forced here, unlike the first word; the two flag values go to showBalances as
        // its last two arguments, in this order.
        int flags2 = w0.d_2.b0(this.moreChangedFlags);
        List list = this.items;
        float f = this.size;
        Function1 callback = this.callback;
        ActivityScreensKt.showBalances(list, this.firstMap, this.cache, this.wallet, this.firstFlag, this.secondFlag, this.blockchain, this.secondMap, this.thirdMap, f, callback, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
