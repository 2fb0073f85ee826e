/*
 * Runs one of three wallet actions when invoked as a no-argument function, chosen by the
 * constructor that built the instance. Type 0, built with an NFTItem, passes the selected wallet
 * and NFT to WalletUiUtils.confirmLinkAction along with three callbacks that write shared screen
 * state. Type 1, built with a WalletService, clears a flag, takes a pending String out of
 * valueState and hands it to BitcoinAddressDeriver.addAddress. Type 2, built with a Context and
 * label, opens a seed authentication prompt on the activity and continues through
 * AddressInputHandler. Object-typed fields hold different kinds for each type, so each branch
 * casts them back.
 */
package app.wallet.ui;

import android.content.Context;

import address.BitcoinAddressDeriver;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;
import app.briveno.wallet.core.models.NFTItem;
import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.security.SecureItemStore;
import app.briveno.wallet.core.services.WalletService;
import app.ui.actions.AppViewModel;
import app.wallet.hd.StateFlags;
import app.wallet.ui4.AddressInputHandler;
import browser.ResetStateAction;
import browser.WalletActionHandler;
import com.google.crypto.tink.shaded.protobuf.WalletUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import scope.LaunchScope;
import screens.ScreenModel;

/**
 * Shared action for several wallet screens; {@link #type} selects which action runs.
 */
public final class WalletAddTask implements Function0 {
    public final int type;
    public final Context context;
    /**
     * Holds a String in types 0 and 2, where in type 2 it is the id given to the seed prompt, and
     * a MutableState in type 1.
     */
    public final Object label;
    public final boolean isRussian;
    /**
     * Holds the selected WalletEntity in type 0, a Boolean that is cleared in type 1, and the
     * loading flag in type 2.
     */
    public final MutableState flagState;
    public final MutableState valueState;
    /**
     * Holds a LaunchScope in types 0 and 2 and a MutableState in type 1.
     */
    public final Object scope;
    /**
     * Holds an NFTItem in type 0, a CoroutineScope in type 1 and the success callback Function0 in
     * type 2.
     */
    public final Object target;
    /**
     * Holds an AppViewModel in types 0 and 2 and a WalletService in type 1.
     */
    public final Object model;
    /**
     * Holds a String in types 0 and 2 and a MutableState in type 1.
     */
    public final Object name;
    public final MutableState extraState;
    public final MutableState resultState;
    public final MutableState errorState;

    public WalletAddTask(Context context, String label, boolean isRussian, MutableState flagState, MutableState valueState, LaunchScope scope, Function0 target, AppViewModel model, String name, MutableState extraState, MutableState resultState, MutableState errorState) {
        this.type = 2;
        this.context = context;
        this.label = label;
        this.isRussian = isRussian;
        this.flagState = flagState;
        this.valueState = valueState;
        this.scope = scope;
        this.target = target;
        this.model = model;
        this.name = name;
        this.extraState = extraState;
        this.resultState = resultState;
        this.errorState = errorState;
    }

    public WalletAddTask(NFTItem target, AppViewModel model, boolean isRussian, String label, Context context, LaunchScope scope, MutableState flagState, MutableState valueState, MutableState extraState, String name, MutableState resultState, MutableState errorState) {
        this.type = 0;
        this.target = target;
        this.model = model;
        this.isRussian = isRussian;
        this.label = label;
        this.context = context;
        this.scope = scope;
        this.flagState = flagState;
        this.valueState = valueState;
        this.extraState = extraState;
        this.name = name;
        this.resultState = resultState;
        this.errorState = errorState;
    }

    public WalletAddTask(MutableState flagState, MutableState valueState, CoroutineScope target, WalletService model, ScreenModel screenModel, AppViewModel viewModel, boolean isRussian, Context context, MutableState extraState, MutableState resultState, MutableState errorState, MutableState label, MutableState name, MutableState scope) {
        this.type = 1;
        this.flagState = flagState;
        this.valueState = valueState;
        this.target = target;
        this.model = model;
        this.isRussian = isRussian;
        this.context = context;
        this.extraState = extraState;
        this.resultState = resultState;
        this.errorState = errorState;
        this.label = label;
        this.name = name;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        MutableState valueState = this.valueState;
        MutableState flagState = this.flagState;
        Unit unit = Unit.INSTANCE;
        Object label = this.label;
        Object name = this.name;
        Object model = this.model;
        Object target = this.target;
        Object scope = this.scope;
        switch (this.type) {
            case 0:
                WalletEntity walletEntity = (WalletEntity) flagState.getValue();
                MutableState extraState = this.extraState;
                // All three helpers share valueState and extraState, so whichever outcome the
                // confirmation reports is written to the same screen state.
                ResetStateAction resetStateAction = new ResetStateAction(valueState, extraState, 2);
                String nameText = (String) name;
                MutableState resultState = this.resultState;
                MutableState errorState = this.errorState;
                WalletActionHandler walletActionHandler = new WalletActionHandler(nameText, valueState, resultState, errorState);
                ValueSetter valueSetter = new ValueSetter(valueState, extraState, 2);
                NFTItem nftItem = (NFTItem) target;
                String labelText = (String) label;
                LaunchScope launchScope = (LaunchScope) scope;
                // The WalletEntity may be null here and is passed on unchecked, together with the
                // NFT, view model, language flag, label, context, scope and the three helpers.
                WalletUiUtils.confirmLinkAction(walletEntity, nftItem, true, (AppViewModel) model, this.isRussian, labelText, this.context, launchScope, resetStateAction, walletActionHandler, valueSetter);
                break;
            case 1:
                // The flag is cleared on every call, even when no value is pending.
                flagState.setValue(Boolean.FALSE);
                String value = (String) valueState.getValue();
                if (value != null) {
                    // The pending value is consumed before use. With "abc" pending, the state
                    // becomes null and addAddress gets "abc", so a second invoke only clears the
                    // flag again.
                    valueState.setValue(null);
                    WalletService walletService = (WalletService) model;
                    MutableState nameState = (MutableState) name;
                    MutableState scopeState = (MutableState) scope;
                    BitcoinAddressDeriver.addAddress((CoroutineScope) target, walletService, this.isRussian, this.context, this.extraState, this.resultState, this.errorState, (MutableState) label, nameState, scopeState, value);
                    break;
                }
                break;
            default:
                Context context = this.context;
                // Only a context that is itself a FragmentActivity proceeds; a wrapped context
                // yields null, and the call then changes no state.
                FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
                if (activity != null) {
                    MutableState loadingState = this.flagState;
                    // The loading flag is raised and the old message cleared before the seed
                    // prompt opens.
                    StateFlags.setFlag(loadingState, true);
                    MutableState messageState = this.valueState;
                    messageState.setValue(null);
                    SecureItemStore secureItemStore = SecureItemStore.INSTANCE;
                    boolean z = this.isRussian;
                    // Title and subtitle are both picked by isRussian.
                    String str4 = z ? "Подтверждение" : "Authentication";
                    String str5 = z ? "Добавление кошелька" : "Adding wallet";
                    LaunchScope addScope = (LaunchScope) scope;
                    MutableState addExtraState = this.extraState;
                    MutableState addErrorState = this.errorState;
                    Function0 onSuccess = (Function0) target;
                    AppViewModel appViewModel = (AppViewModel) model;
                    String addName = (String) name;
                    MutableState addResultState = this.resultState;
                    // onSuccess::invoke wraps the stored callback in a new function reference.
                    // AddressInputHandler also receives the loading and message states along with
                    // the scope, view model, name and the remaining states.
                    AddressInputHandler addressInputHandler = new AddressInputHandler(addScope, loadingState, onSuccess::invoke, z, appViewModel, addName, addExtraState, addResultState, addErrorState, messageState);
                    // label goes in the slot that the renew flow fills with the wallet id.
                    SecureItemStore.authenticateSeed(activity, (String) label, str4, str5, addressInputHandler);
                    break;
                }
                break;
        }
        // Every branch returns Unit.
        return unit;
    }
}
