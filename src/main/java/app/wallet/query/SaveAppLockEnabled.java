/*
 * A coroutine step that writes its enabled flag under the app lock key of SettingsKeys through d
 * on the editor it is run with. create copies the flag into a fresh instance holding the editor
 * and completion, and invoke then runs invokeSuspend on that copy, which returns Unit without
 * suspending.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveAppLockEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean enabled;

    /** A saver ready to hand to the settings store, as the settings screens build it. */
    public SaveAppLockEnabled(boolean enabled) {
        // The null completion makes this instance only a template; runs use the copy that create
        // makes.
        this(enabled, null);
    }

    public SaveAppLockEnabled(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveAppLockEnabled saveAppLockEnabled = new SaveAppLockEnabled(enabled, continuation);
        saveAppLockEnabled.editor = obj;
        return saveAppLockEnabled;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveAppLockEnabled) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        final boolean enabled = this.enabled;
        preferencesSnapshot.d(SettingsKeys.appLockEnabled, enabled);
        return Unit.INSTANCE;
    }
}
