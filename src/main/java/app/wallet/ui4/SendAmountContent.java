/*
 * Restart lambda that calls AddressInputScreens.AddressInputHint again with the arguments captured
 * at construction and the composer it is given.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;

import w0.Composer;
import runtime.ComposerUtils;

import functions.Action;
import functions.BiCallback;
import functions.Callback;

import kotlin.Unit;

public final class SendAmountContent implements BiCallback {
    /**
     * $onDismissRequest keeps the address and $onConfirm the amount-change callback. $onFeeDisplay
     * holds the blockchain, $onSwapToToken a long, $showCancel the isSwap flag and $onCancel the
     * confirm action.
     */
    public SendAmountContent(String address, Callback onAmountChange, Blockchain blockchain, double amount, long onSwapToToken, boolean isSwap, String title, Action onConfirm, int changed) {
        this.$onDismissRequest = address;
        this.$onConfirm = onAmountChange;
        this.$onFeeDisplay = blockchain;
        this.$amount = amount;
        this.$onSwapToToken = onSwapToToken;
        this.$showCancel = isSwap;
        this.$title = title;
        this.$onCancel = onConfirm;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).intValue();
        // The saved changed bits get the low bit set before updateChangedFlags; AddressInputHint
        // receives that result, not the changed argument.
        int flags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        AddressInputScreens.AddressInputHint(this.$onDismissRequest, this.$onConfirm, this.$onFeeDisplay, this.$amount, this.$onSwapToToken, this.$showCancel, this.$title, this.$onCancel, currentComposer, flags);
        return Unit.INSTANCE;
    }

    public final String $onDismissRequest;
    public final Callback $onConfirm;
    public final Blockchain $onFeeDisplay;
    public final double $amount;
    public final long $onSwapToToken;
    public final boolean $showCancel;
    public final String $title;
    public final Action $onCancel;
    public final int $$changed;
}
