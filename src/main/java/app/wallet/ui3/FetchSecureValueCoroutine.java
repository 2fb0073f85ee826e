/*
 * A suspend lambda that returns the result of PinManager.verifyPin for the captured wallet id as
 * the coroutine's value. invoke() makes a new instance through create() and runs its body at once.
 * Nothing in the body suspends.
 */
package app.wallet.ui3;

import com.google.gson.Gson;

import app.briveno.wallet.core.security.PinManager;
import kotlin.coroutines.Continuation;
import functions.BiCallback;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import common.WireParsing;

public final class FetchSecureValueCoroutine extends SuspendLambda implements BiCallback {

    /**
     * The only captured value, copied into each instance that create() makes.
     */
    public final String $walletId;

    public FetchSecureValueCoroutine(String walletId, Continuation continuation) {
        super(2, continuation);
        this.$walletId = walletId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchSecureValueCoroutine(this.$walletId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchSecureValueCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        Gson gson = PinManager.gson;
        // The verifyPin result is returned unchanged, so the caller receives it rather than Unit.
        return PinManager.verifyPin(this.$walletId);
    }
}
