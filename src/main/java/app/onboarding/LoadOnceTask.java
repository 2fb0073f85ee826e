/*
 * Starts a load only when none is marked as running: run reads loadingState and does nothing if it
 * holds true. Otherwise it sets loadingState to true and clears errorState. It then builds a
 * RestoreWalletFlowCoroutine from the stored values and hands it to I4.A_2.t with the stored
 * scope. The coroutine receives the same errorState and loadingState references the caller
 * supplied.
 */
package app.onboarding;

import app.functions.Action;
import app.ui.actions.AppViewModel;
import kotlin.Unit;

public final class LoadOnceTask implements Action {

    public final boolean refresh;
    public final androidx.compose.runtime.MutableState dataState;
    public final AppViewModel viewModel;
    public final String subtitle;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final String title;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    public final Action onLoaded;
    public final boolean retry;

    public LoadOnceTask(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, Action onLoaded, androidx.compose.runtime.MutableState dataState, boolean refresh, AppViewModel viewModel, String title, String subtitle, boolean retry) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.onLoaded = onLoaded;
        this.dataState = dataState;
        this.refresh = refresh;
        this.viewModel = viewModel;
        this.title = title;
        this.subtitle = subtitle;
        this.retry = retry;
    }

    @Override
    public final Object run() {
        androidx.compose.runtime.MutableState load = this.loadingState;
        // Unboxing throws a NullPointerException if loadingState holds null, so the caller must
        // seed it with a Boolean.
        Boolean bool = (Boolean) load.getValue();
        if (!bool.booleanValue()) {
            // Set before the coroutine is built, so a second run in the meantime sees true and
            // returns without starting another.
            load.setValue(Boolean.TRUE);
            androidx.compose.runtime.MutableState failed = this.errorState;
            // Clearing the earlier error means each new attempt begins with no error recorded.
            failed.setValue(null);
            androidx.compose.runtime.MutableState dataState = this.dataState;
            String subtitle = this.subtitle;
            boolean retry = this.retry;
            Action onLoaded = this.onLoaded;
            boolean refreshRequired = this.refresh;
            AppViewModel viewModel = this.viewModel;
            String title = this.title;
            // The final null is passed as the last constructor argument, after the loading state.
            RestoreWalletFlowCoroutine coroutine = new RestoreWalletFlowCoroutine(onLoaded, dataState, refreshRequired, viewModel, title, subtitle, retry, failed, load, null);
            I4.A_2.t(this.scope, null, null, coroutine, 3);
        }
        return Unit.INSTANCE;
    }
}
