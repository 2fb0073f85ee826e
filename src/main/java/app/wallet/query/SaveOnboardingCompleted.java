/*
 * A coroutine step that marks onboarding done by storing TRUE under the onboarding key through d
 * on the editor; it carries no value of its own, only the editor set by create.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveOnboardingCompleted extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;

    public SaveOnboardingCompleted(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // create always passes 2 for the arity, whatever the template was built with, matching the
        // two arguments that invoke takes.
        final SaveOnboardingCompleted saveOnboardingCompleted = new SaveOnboardingCompleted(2, continuation);
        saveOnboardingCompleted.editor = obj;
        return saveOnboardingCompleted;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveOnboardingCompleted) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        // Only TRUE is ever written here, so this step cannot clear the flag.
        final Boolean enabled = Boolean.TRUE;
        preferencesSnapshot.d(SettingsKeys.hasCompletedOnboarding, enabled);
        return Unit.INSTANCE;
    }
}
