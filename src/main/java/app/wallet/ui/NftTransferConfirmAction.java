/*
 * Handles the confirm tap of an NFT transfer. It closes the confirmation dialog, then needs both a
 * current wallet and an activity reachable from the context. With both present it marks sending,
 * clears any PIN error and starts authentication through SecureItemStore.authenticateSeed. The
 * title follows the isRussianLocale flag, and the subtitle names the NFT and its recipient. The
 * scope, session, states and both callbacks go on in an AuthSuccessCallback, so this class
 * performs no transfer itself and returns Unit on every path.
 */
package app.wallet.ui;

import android.content.Context;
import android.view.View;

import A.HashUtil;
import app.ui.actions.AppViewModel;
import app.wallet.format.TransactionFormatter;
import X2.AuthSuccessCallback;
import Z4.WalletUtils;
import androidx.fragment.app.FragmentActivity;
import app.briveno.wallet.core.models.NFTItem;
import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.security.SecureItemStore;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import y4.Function0;

public final class NftTransferConfirmAction implements Function0 {
    public final MutableState showConfirm;
    public final Context context;
    public final boolean isRussianLocale;
    public final NFTItem nftItem;
    public final MutableState walletState;
    public final MutableState isSending;
    public final MutableState pinError;
    public final MutableState recipientName;
    public final MutableState recipientState;
    public final View view;
    public final kotlinx.coroutines.CoroutineScope walletScope;
    public final AppViewModel walletSession;
    public final Function0 onSuccess;
    public final Function0 onDismiss;

    public NftTransferConfirmAction(MutableState mutableState, Context context, boolean z, NFTItem nFTItem, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, View view, kotlinx.coroutines.CoroutineScope walletScope, AppViewModel appViewModel, Function0 action, Function0 action2) {
        this.showConfirm = mutableState;
        this.context = context;
        this.isRussianLocale = z;
        this.nftItem = nFTItem;
        this.walletState = mutableState2;
        this.isSending = mutableState3;
        this.pinError = mutableState4;
        this.recipientName = mutableState5;
        this.recipientState = mutableState6;
        this.view = view;
        this.walletScope = walletScope;
        this.walletSession = appViewModel;
        this.onSuccess = action;
        this.onDismiss = action2;
    }

    @Override
    public final Object a() {
        // The dialog closes first, so it is gone even when the method returns early below.
        this.showConfirm.setValue(Boolean.FALSE);
        WalletEntity walletEntity = (WalletEntity) this.walletState.getValue();
        // With no wallet loaded, the method returns here and isSending and pinError are left as
        // they were.
        if (walletEntity == null) {
            return Unit.INSTANCE;
        }
        FragmentActivity activity = WalletUtils.findActivity(this.context);
        // When no activity is found, closing the dialog is the only effect of the whole call.
        if (activity == null) {
            return Unit.INSTANCE;
        }
        // isSending is raised before authentication starts, and the same state object goes into
        // the AuthSuccessCallback below.
        this.isSending.setValue(Boolean.TRUE);
        this.pinError.setValue(null);
        SecureItemStore secureItemStore = SecureItemStore.INSTANCE;
        String title = this.isRussianLocale ? "Подтвердите перевод NFT" : "Confirm NFT transfer";
        String name = (String) this.recipientName.getValue();
        // A stored recipient name wins over the address; only when it is null is the address from
        // recipientState formatted by TransactionFormatter.formatAddress. The result is the
        // display name, then the arrow, then the name or formatted address.
        String subtitle = HashUtil.concat(this.nftItem.getDisplayName(), " → ", name == null ? TransactionFormatter.formatAddress((String) this.recipientState.getValue()) : name);
        SecureItemStore.authenticateSeed(activity, walletEntity.getId(), title, subtitle, new AuthSuccessCallback(this.view, this.isRussianLocale, this.walletScope, this.isSending, this.pinError, walletEntity, this.nftItem, this.walletSession, this.recipientState, this.onSuccess, this.onDismiss));
        return Unit.INSTANCE;
    }
}
