/*
 * Captures the arguments for AddressInputScreens.ContactSearchResults (item list, blockchain,
 * query text, a flag and the onSelect callback) and replays them when invoked with a composer
 * object. The variant 0 branch and the default branch make that same call, each with changedFlags
 * that has bit 0 set and has gone through w0.d_2.b0.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListSectionLambda implements Function2 {
    public final List items;
    public final Blockchain blockchain;
    public final String query;
    public final boolean flag;
    public final Function2 onSelect;
    public final int changedFlags;
    public final int variant;

    /**
     * variant comes last in the parameter list, but it only selects between two branches that
     * behave alike.
     */
    public ListSectionLambda(List items, Blockchain blockchain, String query, boolean flag, Function2 onSelect, int changedFlags, int variant) {
        this.variant = variant;
        this.items = items;
        this.blockchain = blockchain;
        this.query = query;
        this.flag = flag;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.variant) {
            case 0: {
                w0.o_2 composer = (w0.o_2) composerObject;
                ((Integer) changed).intValue();
                int flags = w0.d_2.b0(this.changedFlags | 1);
                AddressInputScreens.ContactSearchResults(this.items, this.blockchain, this.query, this.flag, this.onSelect, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                w0.o_2 composer2 = (w0.o_2) composerObject;
                ((Integer) changed).intValue();
                int flags2 = w0.d_2.b0(this.changedFlags | 1);
                AddressInputScreens.ContactSearchResults(this.items, this.blockchain, this.query, this.flag, this.onSelect, composer2, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
