/*
 * Captures the arguments of one of three composable calls and replays that call when invoked with
 * a w0.o_2 and an Integer. The kind set by the constructor picks the call: 0 for
 * WalletUiUtils.AmountControl, 1 for NftUiKt.NftPanel, 2 for
 * AddressInputScreens.ChainAddressLabel. The callback and payload fields hold different types
 * depending on which constructor ran, and invoke casts them back to match the kind.
 */
package browser;

import app.briveno.wallet.core.models.Blockchain;
import app.ui.actions.AppViewModel;
import app.wallet.ui.NftUiKt;
import app.wallet.ui4.AddressInputScreens;

import kotlin.Unit;

import input.WalletUiUtils;

public final class BlockchainSheetInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final float amount;
    public final Object callback;
    public final Object payload;
    /**
     * Caller-supplied flags; before forwarding, invoke sets bit 0 (changedFlags | 1) and passes
     * the result through w0.d_2.b0.
     */
    public final int changedFlags;

    public BlockchainSheetInvoker(float amount, y4.a_2 amountChange, E0.c_2 modifier, int i) {
        this.kind = 0;
        this.amount = amount;
        this.callback = amountChange;
        this.payload = modifier;
        this.changedFlags = i;
    }

    public BlockchainSheetInvoker(AppViewModel viewModel, float n, y4.a_2 callback, int flags) {
        this.kind = 1;
        this.payload = viewModel;
        this.amount = n;
        this.callback = callback;
        this.changedFlags = flags;
    }

    /**
     * In this form callback holds the Blockchain and payload holds the input string, and case 2
     * casts them back that way.
     */
    public BlockchainSheetInvoker(Blockchain chain, String input, float n, int flags) {
        this.kind = 2;
        this.callback = chain;
        this.payload = input;
        this.amount = n;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        w0.o_2 vVar = (w0.o_2) obj;
        // The Integer is only unboxed and its value is ignored, but a null or non-Integer argument
        // still throws here.
        Integer intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                intValue.intValue();
                int changedNext = w0.d_2.b0(this.changedFlags | 1);
                WalletUiUtils.AmountControl(this.amount, (y4.a_2) this.callback, (E0.c_2) this.payload, vVar, changedNext);
                return Unit.INSTANCE;
            case 1:
                intValue.intValue();
                float f = this.amount;
                NftUiKt.NftPanel((AppViewModel) this.payload, f, (y4.a_2) this.callback, vVar, w0.d_2.b0(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached for kind 2, the only other value any constructor sets.
            default:
                intValue.intValue();
                int changedNext2 = w0.d_2.b0(this.changedFlags | 1);
                AddressInputScreens.ChainAddressLabel((Blockchain) this.callback, (String) this.payload, this.amount, vVar, changedNext2);
                return Unit.INSTANCE;
        }
    }
}
