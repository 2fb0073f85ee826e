/*
 * A two-argument suspend lambda that calls PinManager.setPin with the captured wallet id when
 * started in a coroutine scope, then completes with Unit. invoke() builds a new instance through
 * create() and runs its body at once. The body has no suspension points.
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

public final class DeleteSecureValueCoroutine extends SuspendLambda implements BiCallback {

    public final String $walletId;

    public DeleteSecureValueCoroutine(String walletId, Continuation continuation) {
        super(2, continuation);
        this.$walletId = walletId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own instance carrying the same $walletId and the new continuation;
        // the first argument is ignored.
        return new DeleteSecureValueCoroutine(this.$walletId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast, not kept, since create() does not store it.
        return ((DeleteSecureValueCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        Gson gson = PinManager.gson;
        PinManager.setPin(this.$walletId);
        return Unit.INSTANCE;
    }
}
