/*
 * Packs ten Compose calls into a single two-argument callback. The constructor stores a kind
 * number, two argument objects and a changed mask. invoke switches on kind, casts the two stored
 * objects to the types that call expects, and forwards them with the composer it receives. The
 * second argument of invoke is only unboxed and then dropped, and the flags passed on always come
 * from the stored mask. Kinds 0 to 8 each pick one call, and any other value falls to the token
 * list call.
 */
package browser;

import app.briveno.wallet.core.models.ContactEntity;
import app.briveno.wallet.core.models.NetworkKey;
import app.onboarding.ThemeColors;
import app.onboarding.WalletSetupScreensKt;
import app.ui.actions.AppViewModel;
import app.wallet.ui.NftSortingComposables;
import app.wallet.ui3.ContactScreensKt;
import app.wallet.ui4.KeystoneSignKt;
import app.wallet.ui4.QrScannerScreensKt;

import tokens.BitcoinAddressDeriver;
import browserui.BrowserUi;
import text.TextProvider;
import androidx.compose.ui.Modifier;
import w0.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;
import functions.Action;
import functions.BiCallback;
import functions.Callback;
import walletui.WalletUiUtils;

import com.google.crypto.tink.shaded.protobuf.o0;

import java.util.List;

/**
 * Every field is final and set once by a constructor, so each invoke repeats the same call with
 * the same stored arguments.
 */
public final class ActionLambda implements BiCallback {

    // Selects which composable this instance calls.
    public final int kind;
    /**
     * Cast per kind, for example to a TextProvider in kind 0, an AppViewModel in kinds 2 and 3,
     * and a List in the default branch. If the type is wrong for the chosen kind, a
     * ClassCastException is thrown at invoke, not at construction.
     */
    public final Object first;
    public final Object second;
    /**
     * invoke ORs in the lowest bit before encoding, so a stored 4 is encoded from 5 and a stored 5
     * stays 5.
     */
    public final int changed;

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // A second argument that is not an Integer fails at this cast, before any branch runs.
        Integer num = (Integer) changedArg;
        switch (kind) {
            case 0: {
                // Unboxing throws on a null argument, and the value is discarded.
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                o0.f((TextProvider) this.first, (String) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                BrowserUi.PromoCard((FeedCard) this.first, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                WalletUiUtils.EnterAddressSection((AppViewModel) this.first, (Callback) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                NftSortingComposables.SortingSheet((AppViewModel) this.first, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                WalletSetupScreensKt.infoButton((ThemeColors) this.first, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                ContactScreensKt.ContactListItem((ContactEntity) this.first, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                ContactScreensKt.NetworkSelector((NetworkKey) this.first, (Callback) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                // Passes second before first, which restores the order the String constructor was
                // given: new ActionLambda(a, b, c) stores second=a and first=b, then calls with
                // (a, b).
                KeystoneSignKt.showTitleAndSubtitle((String) this.second, (String) this.first, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                num.intValue();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                QrScannerScreensKt.ScanScreen((Callback) this.first, (Action) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached for kind 9 and for any other value outside 0 to 8, including negatives.
            // getClass only null-checks the argument.
            default: {
                num.getClass();
                int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
                BitcoinAddressDeriver.tokenList((List) this.first, (Modifier) this.second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 7, so the two strings always reach the title and subtitle call.
     */
    public ActionLambda(String second, String first, int changed) {
        this.kind = 7;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }

    /**
     * General form for every other kind, with fields stored as given. Any kind outside 0 to 8
     * selects the default branch.
     */
    public ActionLambda(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }
}
