/*
 * Writes the chosen NFT categories into preferences under SettingsKeys.visibleNftCategories, as
 * their raw values. invoke asks create for a fresh instance that shares the same LinkedHashSet
 * reference and holds the editor, then runs invokeSuspend on it. A LinkedHashSet keeps insertion
 * order, so raw values are gathered in the order the categories were added.
 */
package app.wallet.query;

import app.briveno.wallet.core.models.NFTCategory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

// Preferences edit step that stores the raw values of the captured NFT categories as a set.
public final class NftCategoryRawValueCollector extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Null on instances built by either constructor. Only create fills it.
     */
    public Object editor;
    public final LinkedHashSet<NFTCategory> categories;

    public NftCategoryRawValueCollector(LinkedHashSet<NFTCategory> linkedHashSet, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.categories = linkedHashSet;
    }

    /** The step as the NFT visibility saver builds it. */
    @SuppressWarnings("unchecked")
    public NftCategoryRawValueCollector(LinkedHashSet linkedHashSet) {
        this(linkedHashSet, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        NftCategoryRawValueCollector nftCategoryRawValueCollector = new NftCategoryRawValueCollector(this.categories, continuation);
        nftCategoryRawValueCollector.editor = obj;
        return nftCategoryRawValueCollector;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((NftCategoryRawValueCollector) create(preferences, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0(obj);
        e2.b_2 preferences = (e2.b_2) this.editor;
        Iterable<NFTCategory> categories = this.categories;
        // Gets one raw value per category. Two categories with equal raw values both land in this
        // list before it reaches m4.l_2.Q0. An empty set still leads to a write.
        ArrayList rawValues = new ArrayList<>(m4.n_2.m0(categories, 10));
        for (NFTCategory category : categories) {
            rawValues.add(category.getRawValue());
        }
        Set set = m4.l_2.Q0(rawValues);
        preferences.d(SettingsKeys.visibleNftCategories, set);
        return l4.q_2.a;
    }
}
