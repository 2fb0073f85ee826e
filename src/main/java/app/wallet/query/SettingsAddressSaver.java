/*
 * Writes the value field of a captured NetworkOption into preferences under
 * SettingsKeys.userTheme. invoke has create build a fresh instance with the same option and the
 * supplied editor, then runs invokeSuspend on that instance.
 */
package app.wallet.query;

// Preferences edit step that stores the value of the captured option under SettingsKeys.userTheme.
public final class SettingsAddressSaver extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object editor;
    public final NetworkOption settings;

    public SettingsAddressSaver(NetworkOption settings, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SettingsAddressSaver settingsAddressSaver = new SettingsAddressSaver(this.settings, continuation);
        settingsAddressSaver.editor = obj;
        return settingsAddressSaver;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SettingsAddressSaver) create(preferences, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The editor must have been set by create. On a constructor-built instance it is null, and
        // calling d on it throws.
        e2.d_2 key = SettingsKeys.userTheme;
        Object coroutine_suspended = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0(obj);
        ((e2.b_2) this.editor).d(key, this.settings.value);
        return l4.q_2.a;
    }
}
