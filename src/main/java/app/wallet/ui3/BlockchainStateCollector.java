/*
 * Coroutine body that copies a selection set into a per-blockchain boolean map, so the map holds
 * an entry for every Blockchain value and not only for the selected ones. invoke builds a fresh
 * instance bound to the given continuation and runs invokeSuspend at once. The body never suspends
 * and returns Unit.
 */
package app.wallet.ui3;

import app.briveno.wallet.core.models.Blockchain;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import common.WireParsing;
import G0.CachedMap;

import java.util.Set;

public final class BlockchainStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CachedMap $map;
    public final MutableState $selectedState;

    public BlockchainStateCollector(CachedMap map, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$map = map;
        this.$selectedState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BlockchainStateCollector(this.$map, this.$selectedState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BlockchainStateCollector collector = (BlockchainStateCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    // Marks every blockchain in the map as selected or not.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(obj);
        for (Blockchain blockchain2 : (Iterable<Blockchain>) Blockchain.getEntries()) {
            // An entry missing from the set is written as false, so earlier true values are
            // overwritten. With a set holding one chain, that chain maps to true and each other
            // entry maps to false. The state must hold a Set, or the cast throws.
            this.$map.put(blockchain2, Boolean.valueOf(((Set) this.$selectedState.getValue()).contains(blockchain2)));
        }
        return Unit.INSTANCE;
    }
}
