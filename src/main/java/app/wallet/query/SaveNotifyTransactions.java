/*
 * A coroutine step that stores its enabled flag under the transaction notification key through d
 * on the editor. Each run goes through create, which copies the flag into a new instance holding
 * the editor and completion; invoke then runs invokeSuspend on it and returns that result, always
 * Unit.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveNotifyTransactions extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean enabled;

    public SaveNotifyTransactions(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveNotifyTransactions saveNotifyTransactions = new SaveNotifyTransactions(enabled, continuation);
        saveNotifyTransactions.editor = obj;
        return saveNotifyTransactions;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveNotifyTransactions) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        final boolean enabled = this.enabled;
        // The flag is fixed at construction, so every run of one saver writes the same value.
        preferencesSnapshot.d(SettingsKeys.notifyTransactions, enabled);
        return Unit.INSTANCE;
    }
}
