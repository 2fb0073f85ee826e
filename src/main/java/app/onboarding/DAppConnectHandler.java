/*
 * Defers one of two composable calls, picked by which constructor ran. The first sets kind 0 and
 * leads to BitcoinAddressDeriver.connectDialog; the second sets kind 1 and leads to
 * AppUiUtils.connectSheet. Both share seven generic fields whose types are restored by casts in
 * invoke. Both derive the changed argument from flags with the lowest bit set.
 */
package app.onboarding;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.tonconnect.DAppManifest;
import app.functions.Action;
import app.functions.BiCallback;
import app.functions.Callback;
import app.wallet.ui2.AppUiUtils;
import app.wallet.ui3.BitcoinAddressDeriver;
import kotlin.Unit;

public final class DAppConnectHandler implements BiCallback {

    public final int kind;
    public final Object subject;
    public final boolean firstFlag;
    public final Object detail;
    public final boolean secondFlag;
    public final Object firstHandler;
    public final Object secondHandler;
    public final int flags;

    /**
     * Parameter order differs from call order: allowScroll and autoCardWidth are stored as
     * firstFlag and secondFlag and passed second and fourth to connectDialog.
     */
    public DAppConnectHandler(int flags, ThemeColors colors, Blockchain blockchain, Callback onConnect, Callback onReject, boolean allowScroll, boolean autoCardWidth) {
        this.kind = 0;
        this.subject = colors;
        this.firstFlag = allowScroll;
        this.detail = blockchain;
        this.secondFlag = autoCardWidth;
        this.firstHandler = onConnect;
        this.secondHandler = onReject;
        this.flags = flags;
    }

    /**
     * padding is stored as the flags word, so the same lowest-bit derivation applies to it. For
     * example, padding 2 becomes 3.
     */
    public DAppConnectHandler(DAppManifest dapp, String infoUrl, boolean compact, boolean centered, Action onClick, Action onLongClick, int padding) {
        this.kind = 1;
        this.subject = dapp;
        this.detail = infoUrl;
        this.firstFlag = compact;
        this.secondFlag = centered;
        this.firstHandler = onClick;
        this.secondHandler = onLongClick;
        this.flags = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                BitcoinAddressDeriver.connectDialog((ThemeColors) this.subject, this.firstFlag, (Blockchain) this.detail, this.secondFlag, (Callback) this.firstHandler, (Callback) this.secondHandler, composer, changed);
                return Unit.INSTANCE;
            }
            // Only kind 1 reaches this branch, because the constructors set no other value.
            // subject must be a DAppManifest and detail a String, or the casts throw.
            default: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                AppUiUtils.connectSheet((DAppManifest) this.subject, (String) this.detail, this.firstFlag, this.secondFlag, (Action) this.firstHandler, (Action) this.secondHandler, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
