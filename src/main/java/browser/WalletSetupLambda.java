/*
 * Wraps nine Compose calls, chosen by kind, that each take three objects, a boolean, an Action and
 * the composer. The action has its own typed field and is passed by every branch. first, second
 * and third are cast per kind, and some branches reorder them: kinds 3, 6 and the default pass
 * second before first. Five constructors fill the same final fields; two fix the kind (2 and 3)
 * and the rest take it as a parameter. Flags always come from the stored mask with its lowest bit
 * set.
 */
package browser;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.models.ContactEntity;
import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.services.TONAPIClient;
import app.onboarding.ThemeColors;
import app.onboarding.WalletSetupScreensKt;
import app.ui.actions.AppViewModel;
import app.wallet.ui3.ContactScreensKt;
import app.wallet.ui4.ActivityScreensKt;
import app.wallet.ui4.AddressInputScreens;
import app.wallet.ui4.SignScreensKt;

import com.google.crypto.tink.shaded.protobuf.o0;

import androidx.compose.ui.Modifier;
import text.TextProvider;
import w0.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;
import functions.Action;
import functions.BiCallback;
import functions.Callback;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public final class WalletSetupLambda implements BiCallback {

    // Selects which composable this instance calls.
    public final int kind;
    /**
     * Read as a TextProvider, ThemeColors, AppViewModel, String, List, WalletEntity,
     * TONAPIClient.TONTransaction or Blockchain depending on kind; kinds 4 and 5 both read a List.
     */
    public final Object first;
    /**
     * A String in kinds 0, 3, 6 and default, a Blockchain in 1, 4 and 7, a ContactEntity in 2, and
     * a LinkedHashMap in 5.
     */
    public final Object second;
    public final boolean flag;
    public final Action action;
    /**
     * A Modifier in kinds 0 and 1, a BiCallback in 2 and 4, a String in 3, a Blockchain in 5, a
     * Callback in 6 and default, and an AppViewModel in 7.
     */
    public final Object third;
    public final int changed;

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                o0.i((TextProvider) this.first, (String) this.second, this.flag, (Modifier) this.third, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedArg).getClass();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                WalletSetupScreensKt.ChainSelectItem((ThemeColors) this.first, (Blockchain) this.second, this.flag, (Modifier) this.third, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                ContactScreensKt.ContactDetails((AppViewModel) this.first, (ContactEntity) this.second, this.flag, this.action, (BiCallback) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                // The fixed-kind String constructor takes second as its first parameter, so new
                // WalletSetupLambda(a, b, c, ...) calls SignRequestQr(a, b, c, ...).
                SignScreensKt.SignRequestQr((String) this.second, (String) this.first, (String) this.third, this.flag, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                AddressInputScreens.ContactPicker((List) this.first, (Blockchain) this.second, this.flag, (BiCallback) this.third, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer) changedArg).getClass();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                ActivityScreensKt.TransactionsList((List) this.first, (LinkedHashMap) this.second, (Blockchain) this.third, this.flag, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                // Also passes second ahead of first. The constructor taking a String second and a
                // Callback third fits this branch and the default.
                ActivityScreensKt.EntityBalanceCard((String) this.second, (WalletEntity) this.first, this.flag, (Callback) this.third, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                ActivityScreensKt.TransactionDetails((TONAPIClient.TONTransaction) this.first, (Blockchain) this.second, (AppViewModel) this.third, this.flag, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 7 lands here, including 8 and negative values.
            default: {
                ((Integer) changedArg).intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                ActivityScreensKt.drawAddContactForm((String) this.second, (Blockchain) this.first, this.flag, (Callback) this.third, this.action, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The Serializable second suits kind 5, where second is a LinkedHashMap, and the kinds whose
     * second is a String.
     */
    public WalletSetupLambda(Object first, Serializable second, Object third, boolean flag, Action action, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Fixes kind 3 for the three-string sign request call.
     */
    public WalletSetupLambda(String second, String first, String third, boolean flag, Action action, int changed) {
        this.kind = 3;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    public WalletSetupLambda(String second, Object first, boolean flag, Callback third, Action action, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Fully general form: fields are stored in parameter order and the kind decides the casts
     * later.
     */
    public WalletSetupLambda(Object first, Object second, boolean flag, Object third, Action action, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Fixes kind 2. The BiCallback goes to third, which that branch passes after the action.
     */
    public WalletSetupLambda(AppViewModel appViewModel, ContactEntity contactEntity, boolean flag, Action action, BiCallback biCallback, int changed) {
        this.kind = 2;
        this.first = appViewModel;
        this.second = contactEntity;
        this.flag = flag;
        this.action = action;
        this.third = biCallback;
        this.changed = changed;
    }
}
