/*
 * A suspend lambda that calls PinManager.verifyPin for the captured wallet id and completes with
 * whatever that call returns. Starting it through invoke() creates a new instance with create()
 * and runs the body immediately, without suspending.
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

public final class LoadSecureValueCoroutine extends SuspendLambda implements BiCallback {

    /**
     * Carried into every copy made by create(); the first argument of create() is ignored.
     */
    public final String $walletId;

    public LoadSecureValueCoroutine(String walletId, Continuation continuation) {
        super(2, continuation);
        this.$walletId = walletId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadSecureValueCoroutine(this.$walletId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadSecureValueCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        Gson gson = PinManager.gson;
        // The verifyPin result becomes the coroutine's return value directly, with no wrapping or
        // check.
        return PinManager.verifyPin(this.$walletId);
    }
}
