/*
 * Stores one boolean in preferences under SettingsKeys.requireAuthForTx. invoke has create build a
 * new instance that carries the same flag and the given editor, then runs invokeSuspend on it, so
 * the template never holds an editor.
 */
package app.wallet.query;

// Preferences edit step that stores the captured flag under SettingsKeys.requireAuthForTx.
public final class FlagSettingSaver extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    /**
     * Holds the editor only on the instance that create returns. invokeSuspend casts it to e2.b_2
     * and calls d on it.
     */
    public Object editor;

    /** A saver ready to hand to the settings store, as the settings screens build it. */
    public FlagSettingSaver(boolean enabled) {
        this(enabled, null);
    }

    public FlagSettingSaver(boolean enabled, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        FlagSettingSaver flagSettingSaver = new FlagSettingSaver(this.enabled, continuation);
        flagSettingSaver.editor = obj;
        return flagSettingSaver;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((FlagSettingSaver) create(preferences, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0(obj);
        ((e2.b_2) this.editor).d(SettingsKeys.requireAuthForTx, this.enabled);
        return l4.q_2.a;
    }
}
