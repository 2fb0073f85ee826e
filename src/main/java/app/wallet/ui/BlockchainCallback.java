/*
 * Wraps one Blockchain and a Function1 so that a call of a() reports a chain to that Function1.
 * The variant number decides whether the stored chain is passed as is or a default chain is used.
 * Both constructors fill the same three fields and differ only in argument order. The object holds
 * no other state, so each call of a() behaves the same way.
 */
package app.wallet.ui;

import app.briveno.wallet.core.models.Blockchain;
import kotlin.Unit;
import y4.Function0;
import kotlin.jvm.functions.Function1;

public final class BlockchainCallback implements Function0 {
    public final int variant;
    public final Blockchain blockchain;
    public final Function1 onSelect;

    /**
     * The variant number is stored as given; nothing limits it to the cases listed in a().
     */
    public BlockchainCallback(Blockchain blockchain, Function1 callback, int i) {
        this.variant = i;
        this.blockchain = blockchain;
        this.onSelect = callback;
    }

    public BlockchainCallback(Function1 callback, Blockchain blockchain, int i) {
        this.variant = i;
        this.onSelect = callback;
        this.blockchain = blockchain;
    }

    @Override
    public final Object a() {
        // Variants 1 and 4 call onSelect with ETHEREUM only when no chain was stored, and do
        // nothing when one was. Every other variant, including any unlisted number, passes the
        // stored chain, which may itself be null.
        switch (this.variant) {
            case 0:
                this.onSelect.invoke(this.blockchain);
                return Unit.INSTANCE;
            case 1:
                if (this.blockchain == null) {
                    this.onSelect.invoke(Blockchain.ETHEREUM);
                }
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(this.blockchain);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(this.blockchain);
                return Unit.INSTANCE;
            case 4:
                if (this.blockchain == null) {
                    this.onSelect.invoke(Blockchain.ETHEREUM);
                }
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke(this.blockchain);
                return Unit.INSTANCE;
            case 6:
                this.onSelect.invoke(this.blockchain);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.blockchain);
                return Unit.INSTANCE;
        }
    }
}
