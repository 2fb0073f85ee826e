package app.wallet.query;

import app.ui.actions.SettingsReader;

// Continuation of the suspending SettingsReader.c call; the sign bit of label marks a resumed call.
public final class SuspendStepT extends r4.c_2 {
    public Object result;
    public int label;
    public final SettingsReader settingsReader;

    public SuspendStepT(SettingsReader settingsReader, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.settingsReader = settingsReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This is saved before re-entering c with a null first argument, so c must read the
        // resumed value from this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.settingsReader.c(null, this);
    }
}
