/*
 * When run, finds the FragmentActivity behind the stored context through WalletUtils.findActivity.
 * If there is one, it passes o0.v five things: the activity, a fixed title string, a prompt, a
 * cancel label, and a NavHostBuilder of kind 3 that carries the scope, view model and onConfirmed
 * action. With no activity it does nothing, and it returns the Unit value either way.
 */
package app.onboarding;

import android.content.Context;

import app.ui.actions.AppViewModel;
import app.ui.actions.NavHostBuilder;
import Z4.WalletUtils;

public final class ConfirmDialogAction implements y4.a_2 {
    public final String actionName;
    public final Context context;
    public final boolean russian;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AppViewModel viewModel;
    public final y4.a_2 onConfirmed;

    public ConfirmDialogAction(Context context, boolean z, String str, kotlinx.coroutines.CoroutineScope launchScope, AppViewModel appViewModel, y4.a_2 action) {
        this.context = context;
        this.russian = z;
        this.actionName = str;
        this.scope = launchScope;
        this.viewModel = appViewModel;
        this.onConfirmed = action;
    }

    @Override
    public final Object a() {
        androidx.fragment.app.FragmentActivity activity = WalletUtils.findActivity(this.context);
        if (activity != null) {
            String str = this.actionName;
            boolean z = this.russian;
            // The russian flag picks both the prompt prefix and the cancel label; with it false
            // and actionName "Send" the prompt is "Confirm Send", and a null actionName makes
            // concat throw NullPointerException.
            com.google.crypto.tink.shaded.protobuf.o0.v(activity, "Keyvale", (z ? "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 " : "Confirm ").concat(str), z ? "\u041e\u0442\u043c\u0435\u043d\u0430" : "Cancel", new NavHostBuilder(3, this.scope, this.viewModel, this.onConfirmed, false));
        }
        return l4.q_2.a;
    }
}
