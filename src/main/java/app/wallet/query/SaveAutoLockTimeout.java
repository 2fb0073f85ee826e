/*
 * A coroutine step that stores the int value of its RefreshInterval under the auto lock timeout
 * key through d on the editor. create makes a fresh instance sharing the same settings object and
 * holding the editor, and invoke runs that copy and returns Unit.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveAutoLockTimeout extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final RefreshInterval settings;

    /** A saver ready to hand to the settings store, as the settings screens build it. */
    public SaveAutoLockTimeout(RefreshInterval settings) {
        this(settings, null);
    }

    public SaveAutoLockTimeout(RefreshInterval settings, Continuation arguments) {
        super(2, arguments);
        this.settings = settings;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveAutoLockTimeout copy = new SaveAutoLockTimeout(settings, completion);
        copy.editor = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SaveAutoLockTimeout copy = (SaveAutoLockTimeout) create((e2.b_2) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(result);
        final e2.b_2 editor = (e2.b_2) this.editor;
        // The int is read when the step runs, not at construction; for a settings object whose
        // value is 30, an Integer 30 is stored. A null settings throws NullPointerException here.
        final int timeout = this.settings.value;
        final Integer value = new Integer(timeout);
        editor.d(SettingsKeys.autoLockTimeout, value);
        return Unit.INSTANCE;
    }
}
