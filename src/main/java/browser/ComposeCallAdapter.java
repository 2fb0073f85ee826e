/*
 * Every instance stores two objects, a boolean and flags, and invoke casts the two objects to the
 * types that the chosen branch's call needs. The first three constructors store the same fields
 * from differently ordered parameters and take kind from the caller. The fourth constructor fixes
 * kind to 5. Nothing checks at construction that the stored objects match the kind. A mismatch
 * shows up only when invoke runs, as a ClassCastException.
 */
package browser;

import address.BitcoinAddressDeriver;

import app.briveno.wallet.core.services.TONAPIClient;
import app.briveno.wallet.core.tonconnect.TonConnectManager;
import app.briveno.wallet.core.tonconnect.TonConnectSessionData;
import app.onboarding.ThemeColors;
import app.onboarding.WalletSetupScreensKt;
import app.ui.actions.AppViewModel;
import app.wallet.query.RefreshInterval;
import app.wallet.ui3.ContactScreensKt;
import app.wallet.ui4.ActivityScreensKt;

import java.util.List;

import kotlin.Unit;

import parsing.WireParsing;

import input.WalletUiUtils;

// Re-invokes one of several composables with the captured arguments; kind selects which.
public final class ComposeCallAdapter implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 8 have their own branch; any other value takes the default branch, which calls
     * keystoneSignPrompt.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;
    /**
     * Every branch ORs in bit 0 and passes the result through w0.d_2.b0 before calling the
     * composable.
     */
    public final int flags;

    /**
     * The caller must pair kind with a target and argument whose types match the casts in that
     * kind's branch.
     */
    public ComposeCallAdapter(Object firstField, Object secondField, boolean booleanField, int flags, int kind) {
        this.kind = kind;
        this.target = firstField;
        this.argument = secondField;
        this.flag = booleanField;
        this.flags = flags;
    }

    /**
     * Stores the same fields as the first constructor; recipient becomes argument and parent
     * becomes target.
     */
    public ComposeCallAdapter(Object parent, boolean flag, kotlin.Function recipient, int flags, int kind) {
        this.kind = kind;
        this.target = parent;
        this.flag = flag;
        this.argument = recipient;
        this.flags = flags;
    }

    /**
     * The flag-first parameter order suits callers whose composable takes the boolean first, as in
     * case 4.
     */
    public ComposeCallAdapter(boolean flag, Object host, kotlin.Function recipient, int flags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = host;
        this.argument = recipient;
        this.flags = flags;
    }

    /**
     * Here connectedSites goes into argument and onDisconnect into target, and case 5 passes
     * argument before target, so ConnectedSitesRow gets them back in constructor order.
     */
    public ComposeCallAdapter(boolean flag, y4.a_2 connectedSites, y4.a_2 onDisconnect, int flags) {
        this.kind = 5;
        this.flag = flag;
        this.argument = connectedSites;
        this.target = onDisconnect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        w0.o_2 vVar = (w0.o_2) obj;
        Object obj3 = this.argument;
        boolean flag = this.flag;
        Object obj4 = this.target;
        int flags = this.flags;
        // The Integer in obj2 is unboxed in each branch but never used, so a null there throws
        // before any call.
        switch (kind) {
            case 0:
                ((Integer) obj2).intValue();
                int changedNext = w0.d_2.b0(flags | 1);
                WalletUiUtils.IconActionButton((androidx.compose.ui.graphics.vector.ImageVector) obj4, flag, (y4.a_2) obj3, vVar, changedNext);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int changedNext2 = w0.d_2.b0(flags | 1);
                WalletSetupScreensKt.createPinScreen((ThemeColors) obj4, flag, (kotlin.jvm.functions.Function1) obj3, vVar, changedNext2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int changedNext3 = w0.d_2.b0(flags | 1);
                WalletSetupScreensKt.walletReadyContent((ThemeColors) obj4, flag, (y4.a_2) obj3, vVar, changedNext3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                int changedNext4 = w0.d_2.b0(flags | 1);
                // Here the List from argument comes before the boolean, unlike the branches around
                // it.
                WalletSetupScreensKt.seedWordGrid((ThemeColors) obj4, (List) obj3, flag, vVar, changedNext4);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                int changedNext5 = w0.d_2.b0(flags | 1);
                // The boolean goes first, and target is cast to a two-argument function rather
                // than a data object.
                ContactScreensKt.AddAddressEditor(flag, (kotlin.jvm.functions.Function2) obj4, (y4.a_2) obj3, vVar, changedNext5);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                int changedNext6 = w0.d_2.b0(flags | 1);
                BitcoinAddressDeriver.ConnectedSitesRow(flag, (y4.a_2) obj3, (y4.a_2) obj4, vVar, changedNext6);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                int changedNext7 = w0.d_2.b0(flags | 1);
                // target must be a RefreshInterval and argument a one-argument function for this
                // kind.
                BitcoinAddressDeriver.RefreshIntervalOption(flag, (RefreshInterval) obj4, (kotlin.jvm.functions.Function1) obj3, vVar, changedNext7);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                int changedNext8 = w0.d_2.b0(flags | 1);
                WireParsing.ConnectedAppRow((TonConnectSessionData) obj4, flag, (y4.a_2) obj3, vVar, changedNext8);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                int changedNext9 = w0.d_2.b0(flags | 1);
                ActivityScreensKt.TransactionRow((TONAPIClient.TONTransaction) obj4, flag, (y4.a_2) obj3, vVar, changedNext9);
                return Unit.INSTANCE;
            // Covers kind 9 and any other value; argument must be an AppViewModel, and flag is
            // passed third.
            default:
                ((Integer) obj2).intValue();
                int changedNext10 = w0.d_2.b0(flags | 1);
                ActivityScreensKt.keystoneSignPrompt((TonConnectManager.PendingTransaction) obj4, (AppViewModel) obj3, flag, vVar, changedNext10);
                return Unit.INSTANCE;
        }
    }
}
