/*
 * Stores one boolean in preferences under SettingsKeys.wipeAfterFifteenFails. The one-argument
 * constructor gives a template with a null continuation. invoke makes a new instance through
 * create with the given editor, runs invokeSuspend on it and returns that result.
 */
package app.wallet.query;

// Preferences edit step that stores the captured flag under SettingsKeys.wipeAfterFifteenFails.
public final class ToggleSettingSaver extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    /**
     * Null until create sets it. Running invokeSuspend directly on the template would call d on
     * null.
     */
    public Object editor;

    /** A saver ready to hand to the settings store, as the settings screens build it. */
    public ToggleSettingSaver(boolean enabled) {
        this(enabled, null);
    }

    public ToggleSettingSaver(boolean enabled, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ToggleSettingSaver toggleSettingSaver = new ToggleSettingSaver(this.enabled, continuation);
        toggleSettingSaver.editor = obj;
        return toggleSettingSaver;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((ToggleSettingSaver) create(preferences, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0(obj);
        ((e2.b_2) this.editor).d(SettingsKeys.wipeAfterFifteenFails, this.enabled);
        return l4.q_2.a;
    }
}
