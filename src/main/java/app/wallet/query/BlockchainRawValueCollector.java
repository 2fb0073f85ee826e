/*
 * Writes the chosen blockchains into preferences under SettingsKeys.visibleBlockchains, as their
 * raw values. The instance built from a set acts as a template. invoke calls create, which makes a
 * fresh instance that shares the same set reference and holds the editor passed in, and then runs
 * invokeSuspend on that new instance.
 */
package app.wallet.query;

import app.briveno.wallet.core.models.Blockchain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

// Preferences edit step that stores the raw values of the captured blockchains as a set.
public final class BlockchainRawValueCollector extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Only create sets this, and only on the new instance. The template keeps null, so
     * invokeSuspend must run on the instance that create returns.
     */
    public Object editor;
    public final Set<Blockchain> blockchains;

    /** A saver ready to hand to the settings store, as the settings screens build it. */
    public BlockchainRawValueCollector(Set<Blockchain> set) {
        this(set, null);
    }

    public BlockchainRawValueCollector(Set<Blockchain> set, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.blockchains = set;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        BlockchainRawValueCollector blockchainRawValueCollector = new BlockchainRawValueCollector(this.blockchains, continuation);
        blockchainRawValueCollector.editor = obj;
        return blockchainRawValueCollector;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((BlockchainRawValueCollector) create(preferences, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0(obj);
        e2.b_2 preferences = (e2.b_2) this.editor;
        e2.d_2 key = SettingsKeys.visibleBlockchains;
        Iterable<Blockchain> blockchains = this.blockchains;
        // Gets one raw value per blockchain, in the set's iteration order. An empty set gives an
        // empty list, which is still passed on and written under the key.
        Collection rawValues = new ArrayList<>(m4.n_2.m0(blockchains, 10));
        for (Blockchain blockchain : blockchains) {
            rawValues.add(blockchain.getRawValue());
        }
        preferences.d(key, m4.l_2.Q0(rawValues));
        return l4.q_2.a;
    }
}
