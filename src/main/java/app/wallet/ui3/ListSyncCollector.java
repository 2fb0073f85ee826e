/*
 * Coroutine body that mirrors a MutableState holding a List into an ItemList. invoke creates a new
 * instance bound to the continuation and runs invokeSuspend immediately with Unit. The body never
 * suspends.
 */
package app.wallet.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import common.WireParsing;
import G0.ItemList;

import java.util.List;

public final class ListSyncCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ItemList $list;
    public final MutableState $source;

    public ListSyncCollector(ItemList itemList, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$list = itemList;
        this.$source = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListSyncCollector(this.$list, this.$source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListSyncCollector collector = (ListSyncCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    // Replaces the list contents with the current source value.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before the list is changed at all.
        WireParsing.throwIfFailure(obj);
        ItemList list = this.$list;
        // Clearing first makes the copy a replacement rather than an append. An empty source
        // leaves the list empty, and the state must hold a List or the cast throws.
        list.clear();
        list.addAll((List) this.$source.getValue());
        return Unit.INSTANCE;
    }
}
