/*
 * Builds one of two loading jobs for the wallet session and hands it, with the held coroutine
 * scope, to I4.A_2.t when a() is called. Variant 0 builds a LoadCategoriesJob and any other
 * variant a LoadActivityJob, each from the session and a null second argument.
 */
package app.wallet.ui;

import app.ui.actions.AppViewModel;
import kotlin.Unit;
import y4.Function0;

public final class ScopedLaunchAction implements Function0 {
    public final int variant;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AppViewModel walletSession;

    public ScopedLaunchAction(kotlinx.coroutines.CoroutineScope scope, AppViewModel appViewModel, int i) {
        this.variant = i;
        this.scope = scope;
        this.walletSession = appViewModel;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                LoadCategoriesJob loadCategoriesJob = new LoadCategoriesJob(this.walletSession, null);
                // Each call creates a new job object, so repeated calls hand over separate jobs
                // rather than reusing one.
                I4.A_2.t(this.scope, null, null, loadCategoriesJob, 3);
                return Unit.INSTANCE;
            default:
                LoadActivityJob loadActivityJob = new LoadActivityJob(this.walletSession, null);
                I4.A_2.t(this.scope, null, null, loadActivityJob, 3);
                return Unit.INSTANCE;
        }
    }
}
