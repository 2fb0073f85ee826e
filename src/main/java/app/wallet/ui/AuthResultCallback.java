/*
 * Handles the string result of an authorization step for an NFT action. A null result reports a
 * denial through onResult. Any other value starts an NftLinkToggleTask in the captured scope, and
 * the task receives every captured field together with that string.
 */
package app.wallet.ui;

import app.briveno.wallet.core.models.NFTItem;
import app.briveno.wallet.core.models.WalletEntity;
import app.ui.actions.AppViewModel;
import kotlin.Unit;
import coroutine.context.CoroutineBuildersKt;
import functions.Callback;
import scopes.LaunchScope;

public final class AuthResultCallback implements Callback {
    /**
     * Gets the denial text when the result is null, and is also passed to the launched task for
     * its own reporting.
     */
    public final Callback onResult;
    public final boolean localized;
    public final LaunchScope scope;
    public final WalletEntity wallet;
    public final NFTItem item;
    public final boolean requireAuth;
    public final String message;
    public final AppViewModel navigator;
    public final String address;
    public final Callback onSuccess;

    public AuthResultCallback(Callback callback, boolean z, LaunchScope launchScope, WalletEntity walletEntity, NFTItem nFTItem, boolean z2, String str, AppViewModel appViewModel, String str2, Callback callback2) {
        this.onResult = callback;
        this.localized = z;
        this.scope = launchScope;
        this.wallet = walletEntity;
        this.item = nFTItem;
        this.requireAuth = z2;
        this.message = str;
        this.navigator = appViewModel;
        this.address = str2;
        this.onSuccess = callback2;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null result launches nothing; the message is the escaped string when localized is true
        // and "Auth denied" otherwise.
        if (str == null) {
            this.onResult.invoke(localized ? "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f \u043e\u0442\u043a\u043b\u043e\u043d\u0435\u043d\u0430" : "Auth denied");
        } else {
            // The received non-null string is passed as the tenth argument, next to the captured
            // wallet, item, flags, navigator, address and both callbacks.
            NftLinkToggleTask nftToggleTask=new NftLinkToggleTask(wallet, item, requireAuth, message, navigator, localized, address, onSuccess, onResult, str, null);
            CoroutineBuildersKt.launch(scope, null, null, nftToggleTask, 3);
        }
        return Unit.INSTANCE;
    }
}
