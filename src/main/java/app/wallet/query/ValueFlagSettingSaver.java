/*
 * Stores one boolean in preferences under SettingsKeys.screenshotProtectionEnabled. invoke never
 * uses this instance's editor. It asks create for a new instance that holds the same flag and the
 * editor passed in, then returns what invokeSuspend on that instance returns.
 */
package app.wallet.query;

// Preferences edit step that stores the captured flag under SettingsKeys.screenshotProtectionEnabled.
public final class ValueFlagSettingSaver extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    /**
     * Filled only by create, so each invoke call works with its own editor while sharing the flag
     * fixed at construction.
     */
    public Object editor;

    /** A saver ready to hand to the settings store, as the settings screens build it. */
    public ValueFlagSettingSaver(boolean enabled) {
        this(enabled, null);
    }

    public ValueFlagSettingSaver(boolean enabled, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ValueFlagSettingSaver valueFlagSettingSaver = new ValueFlagSettingSaver(this.enabled, continuation);
        valueFlagSettingSaver.editor = obj;
        return valueFlagSettingSaver;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((ValueFlagSettingSaver) create(preferences, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0(obj);
        ((e2.b_2) this.editor).d(SettingsKeys.screenshotProtectionEnabled, this.enabled);
        return l4.q_2.a;
    }
}
