/*
 * A coroutine step that stores its enabled flag under the notifications key through d on the
 * editor it is run with. create copies the flag into a new instance bound to that editor and
 * completion, and invoke runs the copy, returning invokeSuspend's Unit.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveNotificationsEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean enabled;

    public SaveNotificationsEnabled(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveNotificationsEnabled saveNotificationsEnabled = new SaveNotificationsEnabled(enabled, continuation);
        saveNotificationsEnabled.editor = obj;
        return saveNotificationsEnabled;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveNotificationsEnabled) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        final boolean enabled = this.enabled;
        // Boolean.valueOf returns the shared TRUE or FALSE instance rather than a new object, so d
        // always gets one of those two.
        final Boolean valueOf = Boolean.valueOf(enabled);
        preferencesSnapshot.d(SettingsKeys.notificationsEnabled, valueOf);
        return Unit.INSTANCE;
    }
}
