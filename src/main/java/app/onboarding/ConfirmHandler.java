/*
 * Defers a composable call, chosen by kind, until the composer invokes it with a composer and a
 * changed value. Each branch casts the generic target and onAction fields back to the types its
 * callee needs and passes the two booleans unchanged. The changed argument is derived from the
 * stored flags with the lowest bit set, through w0.d_2.b0. Kinds 0–3 reach colorSwatch, TokenRow,
 * addressDetails and ClickableCard; any other kind reaches WalletRow.
 */
package app.onboarding;

import app.functions.Action;
import app.functions.BiCallback;
import app.functions.Callback;
import app.wallet.ui3.BitcoinAddressDeriver;
import app.briveno.wallet.core.models.WalletEntity;
import app.wallet.ui4.ActivityScreensKt;
import app.wallet.ui4.AddressInputScreens;
import app.wallet.ui4.BtcTypeInfo;
import app.wallet.ui4.SendAssetItem;
import app.wallet.ui4.WalletComponents;
import kotlin.Unit;

public final class ConfirmHandler implements BiCallback {

    public final int kind;
    /**
     * Typed Object because its real type depends on kind: ThemeColors for 0, SendAssetItem for 1,
     * BtcTypeInfo for 2, Action for 3 and WalletEntity otherwise. A mismatch shows up as a
     * ClassCastException in invoke, not at construction.
     */
    public final Object target;
    public final boolean enabled;
    public final boolean selected;
    /**
     * Also typed by kind: Callback for 0 and 3, Function0 for 1, Action for 2 and Function1
     * otherwise.
     */
    public final Object onAction;

    /**
     * The general constructor relies on the caller to pair kind with target and onAction values of
     * the matching types.
     */
    public ConfirmHandler(Object target, boolean enabled, boolean selected, Object onAction, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.selected = selected;
        this.onAction = onAction;
        this.flags = flags;
    }

    /**
     * Fixes kind to 3 and stores content in target and checkDomainResult in onAction, which is
     * exactly how case 3 casts them back. hasNetwork and value become enabled and selected.
     */
    public ConfirmHandler(boolean hasNetwork, boolean value, Action content, Callback checkDomainResult, int flags) {
        this.kind = 3;
        this.enabled = hasNetwork;
        this.selected = value;
        this.flags = flags;
        this.target = content;
        this.onAction = checkDomainResult;
    }

    /**
     * Declared after the constructors but assigned in each of them, as a final field must be.
     */
    public final int flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                // Example: flags 6 becomes 7 before the call, and flags 7 stays 7 because the bit
                // is already set.
                int changed = w0.d_2.b0(this.flags | 1);
                BitcoinAddressDeriver.colorSwatch((ThemeColors) this.target, this.enabled, this.selected, (Callback) this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                AddressInputScreens.Companion.TokenRow((SendAssetItem) this.target, this.enabled, this.selected, (kotlin.jvm.functions.Function0) this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                ActivityScreensKt.addressDetails((BtcTypeInfo) this.target, this.enabled, this.selected, (Action) this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                // Unlike the other branches, the two booleans come first here and target is passed
                // third.
                WalletComponents.ClickableCard(this.enabled, this.selected, (Action) this.target, (Callback) this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed = w0.d_2.b0(this.flags | 1);
                WalletComponents.WalletRow((WalletEntity) this.target, this.enabled, this.selected, (kotlin.jvm.functions.Function1) this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
