/*
 * Puts three renderers behind one Function2, picked by kind. Kind 0 calls
 * BitcoinAddressDeriver.ActionButton, kind 1 calls TransactionConfirmKt.ConfirmTransactionSheet,
 * and every other value calls ActivityScreensKt.ChainFilterRow. Each branch casts target, argument
 * and action to the types it needs and passes them with the two flags. The composer follows, then
 * changed with its lowest bit set through w0.d_2.b0.
 */
package app.onboarding;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.tonconnect.TonConnectManager;
import b3.TransactionConfirmKt;
import app.wallet.screens.BitcoinAddressDeriver;
import app.wallet.ui4.ActivityScreensKt;

import java.util.List;

/**
 * Kind 0 and any kind from 2 up come from the first constructor, and kind fixes the casts. Kind 0
 * needs a String target, a ThemeColors argument and a y4.a_2 action. The others need a List
 * target, a Blockchain argument and a kotlin.jvm.functions.Function1 action.
 */
public final class TransactionAction implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged renderers this instance runs.
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final boolean visible;
    public final int changed;
    /**
     * Holds ThemeColors for kind 0, the second y4.a_2 action for kind 1, and a Blockchain for
     * every other kind.
     */
    public final Object argument;
    public final kotlin.Function action;

    /**
     * Nothing checks the objects against kind, so a wrong pairing surfaces only as a
     * ClassCastException in invoke; passing kind 1 here makes invoke treat target as a
     * PendingTransaction.
     */
    public TransactionAction(Object obj, Object obj2, boolean z, boolean z2, kotlin.Function function, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.argument = obj2;
        this.enabled = z;
        this.visible = z2;
        this.action = function;
        this.changed = i;
    }

    /**
     * Fixes kind 1; both actions are later cast to kotlin.jvm.functions.Function0, so each must
     * also implement that interface or invoke throws ClassCastException.
     */
    public TransactionAction(TonConnectManager.PendingTransaction pendingTransaction, boolean z, boolean z2, y4.a_2 action, y4.a_2 action2, int i) {
        this.kind = 1;
        this.target = pendingTransaction;
        this.enabled = z;
        this.visible = z2;
        this.action = action;
        this.argument = action2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                w0.o_2 composer = (w0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = w0.d_2.b0(this.changed | 1);
                BitcoinAddressDeriver.ActionButton((String) this.target, (ThemeColors) this.argument, this.enabled, this.visible, (y4.a_2) this.action, composer, updateChangedFlags2);
                return l4.q_2.a;
            case 1:
                w0.o_2 composer2 = (w0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags22 = w0.d_2.b0(this.changed | 1);
                // The two flags go in as enabled then visible, the order in which the second
                // constructor takes them.
                TransactionConfirmKt.ConfirmTransactionSheet((TonConnectManager.PendingTransaction) this.target, this.enabled, this.visible, (kotlin.jvm.functions.Function0) this.action, (kotlin.jvm.functions.Function0) this.argument, composer2, updateChangedFlags22);
                return l4.q_2.a;
            default:
                w0.o_2 composer3 = (w0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags23 = w0.d_2.b0(this.changed | 1);
                boolean z = this.visible;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.action;
                ActivityScreensKt.ChainFilterRow((List) this.target, (Blockchain) this.argument, this.enabled, z, callback, composer3, updateChangedFlags23);
                return l4.q_2.a;
        }
    }
}
