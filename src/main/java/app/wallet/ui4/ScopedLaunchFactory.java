package app.wallet.ui4;

import app.ui.actions.AppViewModel;
import app.wallet.coroutines.LaunchScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that builds a KeystoneWalletSetup from the view model, callback and six states,
 * then hands it to A_2.t together with the scope.
 */
public final class ScopedLaunchFactory implements Function0 {
    public final LaunchScope scope;
    public final AppViewModel viewModel;
    public final Function0 callback;
    public final w0.U_2 firstState;
    public final w0.U_2 secondState;
    public final w0.U_2 thirdState;
    public final w0.U_2 fourthState;
    public final w0.U_2 fifthState;
    public final w0.U_2 sixthState;

    public ScopedLaunchFactory(LaunchScope scope, AppViewModel viewModel, Function0 callback, w0.U_2 firstState, w0.U_2 secondState, w0.U_2 thirdState, w0.U_2 fourthState, w0.U_2 fifthState, w0.U_2 sixthState) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.callback = callback;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    @Override
    public final Object invoke() {
        w0.U_2 fifthState = this.fifthState;
        w0.U_2 sixthState = this.sixthState;
        AppViewModel viewModel = this.viewModel;
        Function0 callback = this.callback;
        w0.U_2 firstState = this.firstState;
        w0.U_2 secondState = this.secondState;
        w0.U_2 thirdState = this.thirdState;
        w0.U_2 fourthState = this.fourthState;
        // A fresh instance is built on each call, so two calls produce two independent setups. The
        // six states share one type, so their order must match the constructor or they are
        // silently swapped.
        KeystoneWalletSetup keystoneWalletSetup = new KeystoneWalletSetup(viewModel, callback, firstState, secondState, thirdState, fourthState, fifthState, sixthState, null);
        I4.A_2.t(this.scope, null, null, keystoneWalletSetup, 3);
        return Unit.INSTANCE;
    }
}
