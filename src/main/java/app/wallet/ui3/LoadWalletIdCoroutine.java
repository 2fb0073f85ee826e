/*
 * A suspend lambda that loads the file of the currently selected wallet and returns the value of
 * WalletFiles.loadWalletFile. It reads a WalletEntity from a Compose MutableState, takes its id,
 * and passes the captured Context together with that id. The body never suspends.
 */
package app.wallet.ui3;

import android.content.Context;

import app.briveno.wallet.core.models.WalletEntity;
import app.wallet.query.WalletFiles;
import kotlin.coroutines.Continuation;
import functions.BiCallback;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import common.WireParsing;

public final class LoadWalletIdCoroutine extends SuspendLambda implements BiCallback {

    public final Context $context;
    public final MutableState $selectedWallet;

    public LoadWalletIdCoroutine(Context context, MutableState selectedWallet, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$selectedWallet = selectedWallet;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Both the Context and the state holder are shared by reference with each new instance, so
        // every run sees the current selection.
        return new LoadWalletIdCoroutine(this.$context, this.$selectedWallet, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadWalletIdCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        MutableIntState walletState = WalletFiles.state;
        // The selection is read once per run, so a wallet chosen after this line is not picked up
        // by the same run.
        WalletEntity wallet = (WalletEntity) this.$selectedWallet.getValue();
        String id;
        // Without a selected wallet or id, an empty id is used
        if (wallet == null || (id = wallet.getId()) == null) {
            id = "";
        }
        // The id passed on is never null; for example, a selected wallet whose getId() returns
        // null still leads to a call with an empty string.
        return WalletFiles.loadWalletFile(this.$context, id);
    }
}
