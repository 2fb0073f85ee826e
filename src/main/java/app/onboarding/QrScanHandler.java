/*
 * Defers one of two composable calls, chosen by constructor: kind 0 renders
 * WalletSetupScreensKt.walletTypeContent and kind 1 renders ActivityScreensKt.tonConnectQrContent.
 * The generic fields model and handler hold Callbacks for kind 0, but an AppViewModel and an
 * Action for kind 1. invoke casts them back per branch. Both kinds derive the changed argument
 * from flags with the lowest bit set.
 */
package app.onboarding;

import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.tonconnect.DAppManifest;
import app.briveno.wallet.core.tonconnect.TonConnectQrData;
import app.functions.Action;
import app.functions.BiCallback;
import app.functions.Callback;
import app.ui.actions.AppViewModel;
import app.wallet.ui4.ActivityScreensKt;
import kotlin.Unit;

public final class QrScanHandler implements BiCallback {

    public final int kind;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Action action;
    public final Object subject;
    public final Object detail;
    public final Object model;
    public final Object handler;
    public final int flags;

    /**
     * Sets kind 1. frameRes is stored as the flags word, and onDismiss and onDone become action
     * and handler.
     */
    public QrScanHandler(TonConnectQrData qrData, DAppManifest manifest, AppViewModel viewModel, boolean showResult, boolean output, Action onDismiss, Action onDone, int frameRes) {
        this.kind = 1;
        this.subject = qrData;
        this.detail = manifest;
        this.model = viewModel;
        this.firstFlag = showResult;
        this.secondFlag = output;
        this.action = onDismiss;
        this.handler = onDone;
        this.flags = frameRes;
    }

    /**
     * Sets kind 0. The two Callbacks are stored in model and handler and later cast to Function1,
     * and navIcon becomes the flags word.
     */
    public QrScanHandler(ThemeColors colors, boolean hasNetwork, Blockchain selected, boolean description, Callback onSelect, Callback onScan, Action action, int navIcon) {
        this.kind = 0;
        this.subject = colors;
        this.firstFlag = hasNetwork;
        this.detail = selected;
        this.secondFlag = description;
        this.model = onSelect;
        this.handler = onScan;
        this.action = action;
        this.flags = navIcon;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                // action is cast to Function0 here, while the default branch passes it on as an
                // Action.
                WalletSetupScreensKt.walletTypeContent((ThemeColors) this.subject, this.firstFlag, (Blockchain) this.detail, this.secondFlag, (kotlin.jvm.functions.Function1) this.model, (kotlin.jvm.functions.Function1) this.handler, (kotlin.jvm.functions.Function0) this.action, composer, changed);
                return Unit.INSTANCE;
            }
            // Only kind 1 reaches this branch, because the constructors set no other kind.
            default: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                ActivityScreensKt.tonConnectQrContent((TonConnectQrData) this.subject, (DAppManifest) this.detail, (AppViewModel) this.model, this.firstFlag, this.secondFlag, this.action, (Action) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
