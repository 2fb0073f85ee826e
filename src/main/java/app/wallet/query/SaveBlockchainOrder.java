/*
 * A coroutine step that turns its list into one string through m4.l_2.B0 and stores it under the
 * blockchain order key of SettingsKeys. create builds a fresh instance on the same list with the
 * given editor and completion; invoke runs it and returns invokeSuspend's result, which is always
 * Unit.
 */
package app.wallet.query;

import app.ui.transitions.AnimationLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SaveBlockchainOrder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    /**
     * The list is held by reference, and create passes that same reference on, so changes made to
     * it before a run appear in what gets stored.
     */
    public final List order;

    /** A saver ready to hand to the settings store, as the settings screens build it. */
    public SaveBlockchainOrder(List list) {
        this(list, null);
    }

    public SaveBlockchainOrder(List list, Continuation continuation) {
        super(2, continuation);
        this.order = list;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveBlockchainOrder saveBlockchainOrder = new SaveBlockchainOrder(order, continuation);
        saveBlockchainOrder.editor = obj;
        return saveBlockchainOrder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveBlockchainOrder) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        final AnimationLambda animationLambda = new AnimationLambda(5);
        // stored as a comma-separated list
        final String joined = m4.l_2.B0(order, ",", null, null, animationLambda, 30);
        preferencesSnapshot.d(SettingsKeys.blockchainOrder, joined);
        return Unit.INSTANCE;
    }
}
