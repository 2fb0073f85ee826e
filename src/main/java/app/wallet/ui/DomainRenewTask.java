/*
 * Runs one of two UI actions when invoked as a no-argument function, chosen by the constructor
 * that built the instance. Type 0, built with an NFTItem, opens a seed authentication prompt on
 * the hosting activity for a domain renewal and passes the follow-up work to WalletListBuilder,
 * whose helpers write the shared MutableStates. Type 1, built with a Blockchain, trims the entered
 * text, updates two states and starts an AddWalletJob on the stored coroutine scope. Fields typed
 * Object hold different kinds for each type and are cast back in each branch.
 */
package app.wallet.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.fragment.app.FragmentActivity;
import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.models.NFTItem;
import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.security.SecureItemStore;
import app.ui.actions.AppViewModel;
import app.wallet.ui4.AddWalletJob;
import com.google.crypto.tink.shaded.protobuf.WalletUiUtils;
import helpers.WalletUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import scope.LaunchScope;
import util.HashUtil;

/**
 * Shared action for domain renewal and wallet adding; {@link #type} selects which action runs.
 */
public final class DomainRenewTask implements Function0 {
    public final int type;
    /**
     * Holds an NFTItem when built for renewal (type 0) and a Blockchain when built for adding a
     * wallet (type 1); invoke casts it per branch.
     */
    public final Object subject;
    /**
     * Holds a Context in type 0, used to find the activity for the prompt, and a CoroutineScope in
     * type 1, where the add job is started.
     */
    public final Object host;
    public final MutableState inputState;
    public final MutableState statusState;
    public final MutableState messageState;
    /**
     * Holds a LaunchScope in type 0, given to the post-authentication handler, and a Function0 in
     * type 1, handed to AddWalletJob.
     */
    public final Object callback;
    public final boolean isRussian;
    public final AppViewModel viewModel;
    /**
     * Holds a MutableState in type 0 and a String in type 1.
     */
    public final Object extra;
    public final MutableState resultState;

    public DomainRenewTask(Blockchain blockchain, CoroutineScope coroutineScope, MutableState inputState, MutableState statusState, MutableState messageState, Function0 callback, boolean z, AppViewModel appViewModel, String str, MutableState resultState) {
        this.type = 1;
        this.subject = blockchain;
        this.host = coroutineScope;
        this.inputState = inputState;
        this.statusState = statusState;
        this.messageState = messageState;
        this.callback = callback;
        this.isRussian = z;
        this.viewModel = appViewModel;
        this.extra = str;
        this.resultState = resultState;
    }

    public DomainRenewTask(NFTItem nftItem, AppViewModel appViewModel, boolean z, Context context, LaunchScope launchScope, MutableState inputState, MutableState statusState, MutableState messageState, MutableState resultState, MutableState extraState) {
        this.type = 0;
        this.subject = nftItem;
        this.viewModel = appViewModel;
        this.isRussian = z;
        this.host = context;
        this.callback = launchScope;
        this.inputState = inputState;
        this.statusState = statusState;
        this.messageState = messageState;
        this.resultState = resultState;
        this.extra = extraState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object host = this.host;
        Object callback = this.callback;
        Object extra = this.extra;
        State inputState = this.inputState;
        Object subject = this.subject;
        switch (this.type) {
            case 0:
                // In type 0 the input state holds the selected WalletEntity. If it is null, or no
                // activity is found, invoke returns without touching any state.
                WalletEntity walletEntity = (WalletEntity) inputState.getValue();
                MutableState resultState = this.resultState;
                MutableState extraState = (MutableState) extra;
                MutableState statusState = this.statusState;
                AmountInputHandler amountInputHandler = new AmountInputHandler(statusState, resultState, extraState, 0);
                MutableState messageState = this.messageState;
                ValueSetter valueSetter = new ValueSetter(statusState, messageState, 1);
                if (walletEntity != null) {
                    FragmentActivity findActivity = WalletUtils.findActivity((Context) host);
                    if (findActivity != null) {
                        // statusState is set through setFlagState and the old message is cleared
                        // before the prompt opens, so both are in place while it is showing.
                        WalletUiUtils.setFlagState(statusState, true);
                        messageState.setValue(null);
                        SecureItemStore secureItemStore = SecureItemStore.INSTANCE;
                        String id = walletEntity.getId();
                        boolean z = this.isRussian;
                        String str = z ? "Подтверждение" : "Confirm";
                        NFTItem nFTItem = (NFTItem) subject;
                        // The subtitle is built from the prefix chosen by isRussian and the NFT's
                        // display name.
                        String concat = HashUtil.concat(z ? "Продление домена: " : "Renew domain: ", nFTItem.getDisplayName());
                        LaunchScope launchScope = (LaunchScope) callback;
                        AppViewModel appViewModel = this.viewModel;
                        // The seed prompt is keyed by the wallet's id. WalletListBuilder receives
                        // the message setter, the status-and-result handler, the scope, the
                        // wallet, the NFT and the view model to carry on after the prompt.
                        SecureItemStore.authenticateSeed(findActivity, id, str, concat, new WalletListBuilder(valueSetter, z, launchScope, walletEntity, nFTItem, appViewModel, amountInputHandler));
                        break;
                    }
                }
                break;
            default:
                Blockchain blockchain = (Blockchain) subject;
                // Without a blockchain, nothing is changed.
                if (blockchain != null) {
                    // In type 1 the input state holds text, and surrounding whitespace is trimmed,
                    // so "  name " becomes "name".
                    String trim = StringsKt.trim((String) inputState.getValue()).toString();
                    // The roles swap relative to type 0: here statusState is cleared and
                    // messageState is set to TRUE before the job starts.
                    MutableState mutableState5 = this.statusState;
                    mutableState5.setValue(null);
                    Boolean bool = Boolean.TRUE;
                    MutableState mutableState6 = this.messageState;
                    mutableState6.setValue(bool);
                    String extraText = (String) extra;
                    MutableState jobResultState = this.resultState;
                    Function0 onDone = (Function0) callback;
                    boolean z = this.isRussian;
                    AppViewModel appViewModel = this.viewModel;
                    AddWalletJob addWalletJob = new AddWalletJob(onDone, z, appViewModel, trim, blockchain, extraText, jobResultState, mutableState5, mutableState6, null);
                    I4.A_2.t((CoroutineScope) host, null, null, addWalletJob, 3);
                    break;
                }
                break;
        }
        // Both branches return Unit, including the paths that do nothing.
        return unit;
    }
}
