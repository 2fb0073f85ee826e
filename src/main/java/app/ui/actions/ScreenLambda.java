/*
 * Restartable wrapper that calls one of five composables again, with the same captured arguments,
 * whenever Compose restarts its scope. Four untyped slots hold the arguments and are cast back to
 * the types each target expects. The general constructor accepts any variant, while the two typed
 * constructors fix variants 1 and 2 and check argument types up front. Each branch takes the
 * Composer from the first argument, derives its flags from the stored mask with bit 0 set, and
 * passes them last.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.briveno.wallet.core.models.WalletEntity;
import app.onboarding.ThemeColors;
import app.wallet.crypto.BitcoinAddressDeriver;
import app.wallet.hd.CoroutineLock;
import app.wallet.ui2.AppUiUtils;
import browser.BrowserTab;
import com.google.crypto.tink.shaded.protobuf.o0;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

public final class ScreenLambda implements Function2 {
    /**
     * 0 to 3 pick a specific target; any other value reaches WalletDialog.
     */
    public final int variant;
    /**
     * First slot: a List for variants 0 and 3, an AppViewModel for 1 and the default, a
     * ThemeColors for 2.
     */
    public final Object $status;
    /**
     * Second slot: a String for variants 0 and 2, a BrowserTab for 1, a Map for 3, a WalletEntity
     * otherwise.
     */
    public final Object $value;
    /**
     * Held as kotlin.Function and cast in each branch: Function1 for variants 0, 1 and 3,
     * Function0 for 2 and the default.
     */
    public final Function $callback;
    /**
     * Extra slot: a Modifier for variants 0 and 2, a Function0 for 1 and the default, a Function2
     * for 3.
     */
    public final Object $extra;
    public final int $$changed;

    /**
     * Performs no type checks, so a slot that does not match its variant fails with
     * ClassCastException only when invoke runs.
     */
    public ScreenLambda(int changed, int variant, Object status, Object value, Object extra, Function callback) {
        this.variant = variant;
        this.$status = status;
        this.$value = value;
        this.$callback = callback;
        this.$extra = extra;
        this.$$changed = changed;
    }

    /**
     * Fixes variant 1. extra and callback go into their own slots, in the order that case 1 later
     * passes them on.
     */
    public ScreenLambda(AppViewModel status, BrowserTab value, Function0 extra, Function1 callback, int changed) {
        this.variant = 1;
        this.$status = status;
        this.$value = value;
        this.$extra = extra;
        this.$callback = callback;
        this.$$changed = changed;
    }

    /**
     * Fixes variant 2; the String goes to the value slot and the ThemeColors to the status slot.
     */
    public ScreenLambda(String value, ThemeColors status, androidx.compose.ui.Modifier extra, Function0 callback, int changed) {
        this.variant = 2;
        this.$value = value;
        this.$status = status;
        this.$extra = extra;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    String value = (String) this.$value;
                    Function1 callback = (Function1) this.$callback;
                    androidx.compose.ui.Modifier extra = (androidx.compose.ui.Modifier) this.$extra;
                    // The list and string come first here, then the callback ahead of the
                    // modifier, so the slot order is not the call order.
                    CoroutineLock.LockSelector((List) this.$status, value, callback, extra, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    o0.b((AppViewModel) this.$status, (BrowserTab) this.$value, (Function0) this.$extra, (Function1) this.$callback, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    AppUiUtils.ThemedButton((String) this.$value, (ThemeColors) this.$status, (androidx.compose.ui.Modifier) this.$extra, (Function0) this.$callback, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // The callback slot is passed before the extra slot here, unlike variant 1.
                    BitcoinAddressDeriver.ListSection((List) this.$status, (Map) this.$value, (Function1) this.$callback, (Function2) this.$extra, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // In the default case the callback also comes before extra, the reverse of the
                    // order used for variant 1.
                    CoroutineLock.WalletDialog((AppViewModel) this.$status, (WalletEntity) this.$value, (Function0) this.$callback, (Function0) this.$extra, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
