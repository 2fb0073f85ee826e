/*
 * Click handler that sets up Keystone wallet work in a given scope. Each invoke builds a new
 * KeystoneWalletSetup from the view model, the callback and the six state holders, with null as
 * its last argument. It then hands that object to I4.A_2.t together with the scope, two nulls and
 * 3. Nothing happens at construction; the captured objects are only read when invoke runs, and
 * each invoke makes a separate KeystoneWalletSetup.
 */
package app.wallet.ui4;

import app.ui.actions.AppViewModel;
import app.wallet.coroutines.LaunchScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScopedLaunchFactory implements Function0 {
    public final LaunchScope scope;
    public final AppViewModel viewModel;
    public final Function0 callback;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final androidx.compose.runtime.MutableState fourthState;
    public final androidx.compose.runtime.MutableState fifthState;
    public final androidx.compose.runtime.MutableState sixthState;

    public ScopedLaunchFactory(LaunchScope scope, AppViewModel viewModel, Function0 callback, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, androidx.compose.runtime.MutableState fourthState, androidx.compose.runtime.MutableState fifthState, androidx.compose.runtime.MutableState sixthState) {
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
        androidx.compose.runtime.MutableState fifthState = this.fifthState;
        androidx.compose.runtime.MutableState sixthState = this.sixthState;
        AppViewModel viewModel = this.viewModel;
        Function0 callback = this.callback;
        androidx.compose.runtime.MutableState firstState = this.firstState;
        androidx.compose.runtime.MutableState secondState = this.secondState;
        androidx.compose.runtime.MutableState thirdState = this.thirdState;
        androidx.compose.runtime.MutableState fourthState = this.fourthState;
        // The six states go in the order first to sixth, even though the fifth and sixth were read
        // into locals first; the argument positions, not the read order, decide which state the
        // setup sees.
        KeystoneWalletSetup keystoneWalletSetup = new KeystoneWalletSetup(viewModel, callback, firstState, secondState, thirdState, fourthState, fifthState, sixthState, null);
        I4.A_2.t(this.scope, null, null, keystoneWalletSetup, 3);
        return Unit.INSTANCE;
    }
}
