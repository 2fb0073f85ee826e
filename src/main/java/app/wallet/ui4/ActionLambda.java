/*
 * Packs the arguments of one of three screen functions so they can be called later through the
 * two-argument Function2 interface. Each constructor fixes variant at 0, 1 or 2 and stores its
 * arguments in shared Object-typed fields. invoke switches on variant, casts those fields back and
 * calls KeystoneConnectUi.instructions, KeystoneSignKt.showSignRequestQr or
 * AddressInputScreens.AssetSelector. Which field a value lands in depends on the constructor, so
 * each branch only works with the types its own constructor stored.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.services.BalanceService;
import app.onboarding.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    /**
     * Set by which constructor ran, not passed in: the ThemeColors constructor sets 0, the
     * all-String constructor sets 1 and the BalanceService constructor sets 2.
     */
    public final int variant;
    /**
     * Holds a ThemeColors, a String or a BalanceService depending on variant; secondary, tertiary
     * and quaternary also change type, and invoke casts them per branch.
     */
    public final Object primary;
    public final boolean flag;
    public final String label;
    public final Function0 onAction;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final int changedFlags;

    public ActionLambda(ThemeColors primary, boolean flag, String label, Function0 onAction, Function0 secondary, Function0 tertiary, Function0 quaternary, int changedFlags) {
        this.variant = 0;
        this.primary = primary;
        this.flag = flag;
        this.label = label;
        this.onAction = onAction;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
    }

    public ActionLambda(BalanceService primary, WalletEntity secondary, Blockchain tertiary, String label, boolean flag, Function2 quaternary, Function0 onAction, int changedFlags) {
        this.variant = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.label = label;
        this.flag = flag;
        this.quaternary = quaternary;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    public ActionLambda(String label, String primary, String secondary, String tertiary, String quaternary, boolean flag, Function0 onAction, int changedFlags) {
        this.variant = 1;
        this.label = label;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.flag = flag;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.variant) {
            case 0: {
                w0.o_2 composer = (w0.o_2) composerObject;
                ((Integer) changed).intValue();
                // Bit 0 of the stored changedFlags is forced on before the value goes to
                // w0.d_2.b0. The changed argument only has to be an Integer, since the cast throws
                // otherwise, and its value is dropped.
                int flags = w0.d_2.b0(this.changedFlags | 1);
                KeystoneConnectUi.instructions((ThemeColors) this.primary, this.flag, this.label, this.onAction, (Function0) this.secondary, (Function0) this.tertiary, (Function0) this.quaternary, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                w0.o_2 composer2 = (w0.o_2) composerObject;
                ((Integer) changed).intValue();
                int flags2 = w0.d_2.b0(this.changedFlags | 1);
                KeystoneSignKt.showSignRequestQr(this.label, (String) this.primary, (String) this.secondary, (String) this.tertiary, (String) this.quaternary, this.flag, this.onAction, composer2, flags2);
                return Unit.INSTANCE;
            }
            // Reached for variant 2; no other value can occur, because only the three constructors
            // set variant.
            default: {
                w0.o_2 composer3 = (w0.o_2) composerObject;
                ((Integer) changed).intValue();
                int flags3 = w0.d_2.b0(this.changedFlags | 1);
                AddressInputScreens.AssetSelector((BalanceService) this.primary, (WalletEntity) this.secondary, (Blockchain) this.tertiary, this.label, this.flag, (Function2) this.quaternary, this.onAction, composer3, flags3);
                return Unit.INSTANCE;
            }
        }
    }
}
