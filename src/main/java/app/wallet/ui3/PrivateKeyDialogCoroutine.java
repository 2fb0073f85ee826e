/*
 * A suspend lambda that asks SecureItemStore to authenticate access to one wallet's private key.
 * It gathers the activity, the wallet's id and name, and a dialog title chosen by a language flag.
 * It wraps the captured ValueSetter in a MultiLambda tagged 3 and passes everything to
 * authenticatePrivateKey. The coroutine returns Unit right after that call and carries no result
 * of its own.
 */
package app.wallet.ui3;

import androidx.fragment.app.FragmentActivity;
import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.security.SecureItemStore;
import app.ui.actions.MultiLambda;
import kotlin.coroutines.Continuation;
import functions.BiCallback;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.wallet.ui.ValueSetter;
import Z4.WireParsing;

public final class PrivateKeyDialogCoroutine extends SuspendLambda implements BiCallback {

    public final FragmentActivity $activity;
    public final ValueSetter $callback;
    public final WalletEntity $wallet;
    public final boolean $useRussian;

    /**
     * $wallet must not be null, because invokeSuspend calls getId() and getName() on it without a
     * check.
     */
    public PrivateKeyDialogCoroutine(FragmentActivity activity, WalletEntity walletEntity, boolean useRussian, ValueSetter valueSetter, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$wallet = walletEntity;
        this.$useRussian = useRussian;
        this.$callback = valueSetter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PrivateKeyDialogCoroutine(this.$activity, this.$wallet, this.$useRussian, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PrivateKeyDialogCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        SecureItemStore secureItemStore = SecureItemStore.INSTANCE;
        FragmentActivity activity = this.$activity;
        String id = this.$wallet.getId();
        // When $useRussian is true, the escaped non-Latin title is used; otherwise the English
        // title is used, and no other language is offered.
        String title = this.$useRussian
                ? "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u043f\u0440\u0438\u0432\u0430\u0442\u043d\u044b\u0439 \u043a\u043b\u044e\u0447"
                : "View Private Key";
        String name = this.$wallet.getName();
        ValueSetter callback = this.$callback;
        // This path uses tag 3, while the seed-phrase coroutine wraps the same kind of ValueSetter
        // with tag 2.
        MultiLambda multiCallback = new MultiLambda(callback, 3);
        SecureItemStore.authenticatePrivateKey(activity, id, title, name, multiCallback);
        return Unit.INSTANCE;
    }
}
