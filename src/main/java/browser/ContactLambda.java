/*
 * Holds ten Compose calls behind one callback, each taking two objects, a boolean, a third object
 * and the composer. The constructors differ only in parameter order and in whether kind is fixed
 * (5 and 4) or passed in. All of them fill the same six final fields. invoke casts the stored
 * objects per kind, because the same field holds a String in one branch and a ContactAddress or
 * List in another. It then forwards them with flags encoded from the stored changed mask.
 */
package browser;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.models.ContactAddress;
import app.briveno.wallet.core.models.ContactEntity;
import app.briveno.wallet.core.tonconnect.TonConnectManager;
import app.onboarding.ThemeColors;
import app.onboarding.TokenItem;
import app.onboarding.WalletSetupScreensKt;
import app.ui.actions.AppViewModel;
import app.wallet.ui.NftSortingComposables;
import app.wallet.ui3.ContactScreensKt;
import app.wallet.ui4.ActivityScreensKt;

import tokens.BitcoinAddressDeriver;
import common.WireParsing;
import common.WalletUtils;
import text.TextProvider;
import androidx.compose.ui.Modifier;
import w0.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;
import lang.StateCallback;
import functions.Action;
import functions.BiCallback;
import functions.Callback;

import com.google.crypto.tink.shaded.protobuf.o0;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public final class ContactLambda implements BiCallback {
    // Selects which composable this instance calls.
    public final int kind;
    public final Object first;
    /**
     * The only typed argument, passed unchanged to every branch; in kind 6 it becomes the enabled
     * argument.
     */
    public final boolean flag;
    /**
     * Declared Object even though the first constructor takes a StateCallback. Branches read it as
     * an Action (kinds 0, 1, 2, 4, 5, 7 and default), a Callback (3 and 6) or a Blockchain (8).
     */
    public final Object second;
    /**
     * Read as a Modifier, TextProvider, AppViewModel, TokenItem, BiCallback, Action, String,
     * TonConnectManager or LinkedHashMap for kinds 0 through 8, and as an AppViewModel in the
     * default branch.
     */
    public final Object third;
    public final int changed;

    /**
     * Kind is passed in, and the StateCallback lands in second, so it has to be of the type the
     * selected kind casts second to.
     */
    public ContactLambda(Object first, boolean flag, Object third, StateCallback second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Kinds 0 to 8 each have a branch. Every other value, including 9 and negatives, reaches
        // the info row call.
        switch (this.kind) {
            case 0: {
                ((Integer) changedArg).intValue();
                // The lowest bit is forced on, so a stored mask of 8 is encoded from 9.
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                o0.l((String) this.first, this.flag, (Modifier) this.third, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                NftSortingComposables.SortOptionRow((TextProvider) this.third, (String) this.first, this.flag, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                WalletSetupScreensKt.biometricPrompt((ThemeColors) this.first, this.flag, (AppViewModel) this.third, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                BitcoinAddressDeriver.tokenRow((ThemeColors) this.first, this.flag, (TokenItem) this.third, (Callback) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                // Here the boolean comes first, unlike most branches, matching the constructor
                // that fixes kind 4.
                ContactScreensKt.AddressEditor(this.flag, (ContactAddress) this.first, (BiCallback) this.third, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                // The two actions are forwarded second first, then third, which is the order the
                // kind 5 constructor received them in.
                ContactScreensKt.ContactActions((ContactEntity) this.first, this.flag, (Action) this.second, (Action) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                ((Integer) changedArg).getClass();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                String str = (String) this.first;
                Callback callback = (Callback) this.second;
                boolean enabled = this.flag;
                // The argument order here is first, third, second, then the flag.
                ContactScreensKt.LabeledTextField(str, (String) this.third, callback, enabled, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                WireParsing.ConnectedAppsScreen((TonConnectManager) this.third, (String) this.first, this.flag, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                ((Integer) changedArg).getClass();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                // The Serializable constructor fits this branch: a LinkedHashMap is Serializable
                // and lands in third.
                WalletUtils.ReceiveScreenContent((List) this.first, (LinkedHashMap) this.third, (Blockchain) this.second, this.flag, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                ActivityScreensKt.InfoRow((AppViewModel) this.third, (String) this.first, this.flag, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 5. action goes to second and action2 to third, so both are forwarded in parameter
     * order.
     */
    public ContactLambda(ContactEntity contactEntity, boolean flag, Action action, Action action2, int changed) {
        this.kind = 5;
        this.first = contactEntity;
        this.flag = flag;
        this.second = action;
        this.third = action2;
        this.changed = changed;
    }

    /**
     * Fixes kind 4 for the address editor call.
     */
    public ContactLambda(boolean flag, ContactAddress contactAddress, BiCallback biCallback, Action action, int changed) {
        this.kind = 4;
        this.flag = flag;
        this.first = contactAddress;
        this.third = biCallback;
        this.second = action;
        this.changed = changed;
    }

    /**
     * The Serializable parameter fills third; with kind 8 this is the LinkedHashMap.
     */
    public ContactLambda(Object first, Serializable third, Object second, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Puts a String in first and an Action in second, the layout that kinds 0, 1, 7 and the
     * default branch read.
     */
    public ContactLambda(Object third, String first, boolean flag, Action second, int changed, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
    }
}
