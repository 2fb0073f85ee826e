/*
 * A suspend lambda that asks SecureItemStore to authenticate access to one wallet's seed phrase.
 * It collects the activity, the wallet's id and name, and a title chosen by the language flag. It
 * wraps the captured ValueSetter in a MultiLambda tagged 2 and hands these to authenticateSeed.
 * The coroutine finishes with Unit straight after that call, without suspending.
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

public final class SeedPhraseDialogCoroutine extends SuspendLambda implements BiCallback {

    public final FragmentActivity $activity;
    public final ValueSetter $callback;
    public final WalletEntity $wallet;
    public final boolean $useRussian;

    /**
     * $wallet must not be null, since its id and name are read with no check once the body runs.
     */
    public SeedPhraseDialogCoroutine(FragmentActivity activity, WalletEntity walletEntity, boolean useRussian, ValueSetter valueSetter, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$wallet = walletEntity;
        this.$useRussian = useRussian;
        this.$callback = valueSetter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SeedPhraseDialogCoroutine(this.$activity, this.$wallet, this.$useRussian, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SeedPhraseDialogCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        SecureItemStore secureItemStore = SecureItemStore.INSTANCE;
        FragmentActivity activity = this.$activity;
        String id = this.$wallet.getId();
        // A true $useRussian picks the escaped non-Latin title, and false picks the English one.
        String title = this.$useRussian
                ? "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c seed-\u0444\u0440\u0430\u0437\u0443"
                : "View Seed Phrase";
        String name = this.$wallet.getName();
        ValueSetter callback = this.$callback;
        // Tag 2 is used on this path, while the private-key coroutine uses 3 with the same
        // ValueSetter type.
        MultiLambda multiCallback = new MultiLambda(callback, 2);
        SecureItemStore.authenticateSeed(activity, id, title, name, multiCallback);
        return Unit.INSTANCE;
    }
}
