/*
 * A coroutine step that joins its category list into one string through m4.l_2.B0 and stores it
 * under the NFT category order key. create builds a fresh instance on the same list with the given
 * editor and completion, and invoke runs it and returns its Unit result.
 */
package app.wallet.query;

import app.ui.transitions.AnimationLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class SaveNftCategoryOrder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    /**
     * Declared as ArrayList, not List, so callers must pass that concrete type; every copy that
     * create makes shares this same reference.
     */
    public final ArrayList categories;

    public SaveNftCategoryOrder(ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.categories = arrayList;
    }

    /** The step as the NFT order saver builds it. */
    public SaveNftCategoryOrder(ArrayList arrayList) {
        this(arrayList, null);
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveNftCategoryOrder saveNftCategoryOrder = new SaveNftCategoryOrder(categories, continuation);
        saveNftCategoryOrder.editor = obj;
        return saveNftCategoryOrder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveNftCategoryOrder) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        // Same call shape as the blockchain order saver, but with AnimationLambda(6) in place of
        // 5.
        final AnimationLambda animationLambda = new AnimationLambda(6);
        // stored as a comma-separated list
        final String joined = m4.l_2.B0(categories, ",", null, null, animationLambda, 30);
        preferencesSnapshot.d(SettingsKeys.nftCategoryOrder, joined);
        return Unit.INSTANCE;
    }
}
