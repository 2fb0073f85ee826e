/*
 * Suspend lambda that copies a contact's name from a Pair into a MutableState. It does no
 * suspending work, so one pass through invokeSuspend finishes it.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.ContactEntity;

import common.WireParsing;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import functions.BiCallback;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ContactNameLoader extends SuspendLambda implements BiCallback {
    public ContactNameLoader(Pair contactResult, MutableState nameState, Continuation completion) {
        super(2, completion);
        this.$contactResult = contactResult;
        this.$nameState = nameState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ContactNameLoader(this.$contactResult, this.$nameState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance bound to the given continuation is built for each call; it shares the
        // captured pair and state but no run state.
        ContactNameLoader loader = (ContactNameLoader) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored, and Unit is returned.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        Pair contactResult = this.$contactResult;
        // A null pair leaves the name state as it was. Otherwise the pair's first element must be
        // a ContactEntity, or the cast throws.
        if (contactResult != null) {
            String name = ((ContactEntity) contactResult.getFirst()).getName();
            this.$nameState.setValue(name);
        }

        return Unit.INSTANCE;
    }

    public final Pair $contactResult;
    public final MutableState $nameState;
}
