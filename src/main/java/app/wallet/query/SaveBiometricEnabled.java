/*
 * A coroutine step that stores its enabled flag under the biometric key through d on the editor it
 * is given. create copies the flag into a new instance bound to the editor and completion; invoke
 * runs that copy and returns Unit whatever invokeSuspend gives back.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveBiometricEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean enabled;

    /** A saver ready to hand to the settings store, as the settings screens build it. */
    public SaveBiometricEnabled(boolean enabled) {
        // With no completion, this instance only carries the flag into create.
        this(enabled, null);
    }

    public SaveBiometricEnabled(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveBiometricEnabled copy = new SaveBiometricEnabled(enabled, completion);
        copy.editor = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SaveBiometricEnabled copy = (SaveBiometricEnabled) create((e2.b_2) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(result);
        final e2.b_2 editor = (e2.b_2) this.editor;
        // Autoboxing turns the primitive into a Boolean here, so d receives a Boolean, matching
        // the key's declared type.
        final Boolean value = this.enabled;
        editor.d(SettingsKeys.biometricEnabled, value);
        return Unit.INSTANCE;
    }
}
