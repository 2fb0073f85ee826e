/*
 * Click handler with two modes chosen by the constructor. Mode 0 (NFT constructor) reads the
 * current wallet and passes it, the item, an address string, the context, the scope and three
 * state-updating actions to o0.t. Mode 1 (coroutine-scope constructor) converts the wallet's "ton"
 * address to raw form; if that succeeds, it sets a loading flag and launches a
 * TonConnectApprovalJob with all captured states. subject, stateD and stateE are typed Object and
 * hold different values per mode, so invoke casts them by index.
 */
package app.wallet.ui;

import android.content.Context;
import app.briveno.wallet.core.models.NFTItem;
import app.briveno.wallet.core.models.WalletEntity;
import app.ui.actions.AppViewModel;
import app.wallet.ui4.TonConnectApprovalJob;
import browser.ResetStateAction;
import com.google.crypto.tink.shaded.protobuf.o0;
import kotlin.Lazy;
import kotlin.Unit;
import coroutine.context.CoroutineBuildersKt;
import kotlinx.coroutines.CoroutineScope;
import functions.Action;
import androidx.compose.runtime.MutableState;
import scopes.LaunchScope;
import ton.wallet.TonTransactions;

public final class LoadWalletAction implements Action {
    /**
     * 0 for the NFT constructor and 1 for the coroutine-scope constructor; any value other than 0
     * takes the TON branch.
     */
    public final int index;
    /**
     * Holds an NFTItem in mode 0 and a CoroutineScope in mode 1.
     */
    public final Object subject;
    public final MutableState walletState;
    public final MutableState loadingState;
    public final Context context;
    public final AppViewModel navigator;
    public final boolean localized;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    /**
     * stateD holds the address String in mode 0 and a MutableState in mode 1; stateE holds a
     * LaunchScope in mode 0 and a MutableState in mode 1.
     */
    public final Object stateD;
    public final Object stateE;

    public LoadWalletAction(NFTItem nFTItem, AppViewModel appViewModel, boolean z, String str, Context context, LaunchScope launchScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.index = 0;
        this.subject = nFTItem;
        this.navigator = appViewModel;
        this.localized = z;
        this.stateD = str;
        this.context = context;
        this.stateE = launchScope;
        this.walletState = mutableState;
        this.loadingState = mutableState2;
        this.stateA = mutableState3;
        this.stateB = mutableState4;
        this.stateC = mutableState5;
    }

    public LoadWalletAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Context context, AppViewModel appViewModel, boolean z, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        index = 1;
        subject = coroutineScope;
        this.walletState = mutableState;
        this.loadingState = mutableState2;
        this.context = context;
        this.navigator = appViewModel;
        this.localized = z;
        this.stateA = mutableState3;
        this.stateB = mutableState4;
        this.stateC = mutableState5;
        this.stateD = mutableState6;
        this.stateE = mutableState7;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        Object subject = this.subject;
        Object stateE = this.stateE;
        Object stateD = this.stateD;
        switch (this.index) {
            case 0: {
                // The wallet may be null here and is passed to o0.t as read, without a check.
                WalletEntity value = (WalletEntity) this.walletState.getValue();
                MutableState loadingState = this.loadingState;
                MutableState stateA = this.stateA;
                // ResetStateAction here is the browser package class named in the imports, not the
                // one declared in this package.
                ResetStateAction resetAction = new ResetStateAction(loadingState, stateA, 3);
                MutableState stateB = this.stateB;
                MutableState stateC = this.stateC;
                AmountInputHandler amountHandler = new AmountInputHandler(loadingState, stateB, stateC, 1);
                ValueSetter valueSetter = new ValueSetter(loadingState, stateA, 0);
                NFTItem item = (NFTItem) subject;
                String address = (String) stateD;
                LaunchScope scope = (LaunchScope) stateE;
                // The third argument to o0.t is always false in this mode.
                o0.t(value, item, false, this.navigator, this.localized, address, this.context, scope, resetAction, amountHandler, valueSetter);
                return result;
            }
            default: {
                WalletEntity value = (WalletEntity) this.walletState.getValue();
                // Three checks can each end the action silently: no wallet, no "ton" entry in its
                // address map, or an address that toRawAddress cannot convert. In any of these
                // cases no flag is set and no job starts.
                if (value != null) {
                    String address = (String) value.getAddresses().get("ton");
                    if (address != null) {
                        Lazy walletCode = TonTransactions.WALLET_CODE;
                        String rawAddress = TonTransactions.toRawAddress(address);
                        if (rawAddress != null) {
                            MutableState loadingState = this.loadingState;
                            // The flag is raised before launch, so it is already true when the job
                            // begins, and the job receives the flag state so it can reset it.
                            loadingState.setValue(Boolean.TRUE);
                            MutableState stateA = this.stateA;
                            MutableState stateB = this.stateB;
                            MutableState stateDState = (MutableState) stateD;
                            Context context = this.context;
                            AppViewModel navigator = this.navigator;
                            boolean localized = this.localized;
                            MutableState stateC = this.stateC;
                            MutableState stateEState = (MutableState) stateE;
                            CoroutineScope scope = (CoroutineScope) subject;
                            // The job is launched in the same scope it receives, with every
                            // captured state and the raw address.
                            CoroutineBuildersKt.launch(scope, null, null, new TonConnectApprovalJob(context, value, navigator, rawAddress, localized, loadingState, stateA, stateB, stateC, stateDState, stateEState, scope, null), 3);
                        }
                    }
                }
                return result;
            }
        }
    }
}
