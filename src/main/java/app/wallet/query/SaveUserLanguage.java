/*
 * A coroutine step that stores the code string of its LanguageOption under the user language key
 * through d on the editor. create carries the same option into a new instance holding the editor
 * and completion, and invoke runs that copy and returns Unit.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveUserLanguage extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final LanguageOption source;

    public SaveUserLanguage(LanguageOption languageOption, Continuation continuation) {
        super(2, continuation);
        this.source = languageOption;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveUserLanguage saveUserLanguage = new SaveUserLanguage(source, continuation);
        saveUserLanguage.editor = obj;
        return saveUserLanguage;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveUserLanguage) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        // The code is read when the step runs, so a null option fails here with
        // NullPointerException rather than at construction.
        final String code = this.source.code;
        preferencesSnapshot.d(SettingsKeys.userLanguage, code);
        return Unit.INSTANCE;
    }
}
