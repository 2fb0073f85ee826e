/*
 * Coroutine body that keeps a selected Blockchain state consistent with a list of available
 * chains. invoke builds a fresh copy through create and calls invokeSuspend on it directly with
 * Unit; that call finishes without suspending.
 */
package app.wallet.ui;

import app.briveno.wallet.core.models.Blockchain;
import collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import functions.BiCallback;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.WireParsing;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class DefaultBlockchainCoroutine extends SuspendLambda implements BiCallback {
    public final List chains;
    public final MutableState selected;

    public DefaultBlockchainCoroutine(List list, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.chains = list;
        this.selected = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DefaultBlockchainCoroutine(this.chains, this.selected, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke works on a new instance bound to the given continuation, while the list and
        // state references are shared with the original.
        DefaultBlockchainCoroutine defaultBlockchainCoroutine = (DefaultBlockchainCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        defaultBlockchainCoroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the state is read or written.
        WireParsing.throwIfFailure(result);
        MutableState state = this.selected;
        Blockchain value = (Blockchain) state.getValue();
        List list = this.chains;
        // Fall back to the first available chain, or TON when none is available
        if (!list.contains(value)) {
            Blockchain blockchain = (Blockchain) CollectionsKt.firstOrNull(list);
            state.setValue(blockchain == null ? Blockchain.TON : blockchain);
        }
        return Unit.INSTANCE;
    }
}
