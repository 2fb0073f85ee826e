/*
 * Restartable wrapper that calls one of four composables taking the view model whenever Compose
 * restarts its scope. The variant fixed at construction selects LockContent, MainContent or
 * WalletContent, and any other value selects OnboardingHost. Each call gets the stored view model
 * and the Composer from the first argument. It also gets the stored changed mask with bit 0 set
 * and passed through updateChangedFlags.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.onboarding.OnboardingKt;
import app.wallet.hd.CoroutineLock;
import app.wallet.ui3.WalletUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    /**
     * 0, 1 and 2 pick a specific screen; every other value, negatives included, goes to
     * OnboardingHost.
     */
    public final int variant;
    /**
     * The shared view model, handed unchanged to whichever composable runs.
     */
    public final AppViewModel $state;
    /**
     * Changed mask captured when the wrapper was built; the same value is reused on every restart.
     */
    public final int $$changed;

    public ComposeActionLambda(AppViewModel state, int changed, int variant) {
        this.variant = variant;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    X2.LockScreenKt.LockContent(this.$state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    AppScreens.MainContent(this.$state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    WalletUtils.WalletContent(this.$state, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    OnboardingKt.OnboardingHost(this.$state, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
