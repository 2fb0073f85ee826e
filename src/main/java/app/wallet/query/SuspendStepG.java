package app.wallet.query;

import app.ui.actions.SettingsReader;

// Continuation of the suspending SettingsReader.emit call; the sign bit of label marks a resumed call.
public final class SuspendStepG extends r4.c_2 {
    public Object result;
    public int label;
    public final SettingsReader settingsReader;

    public SuspendStepG(SettingsReader settingsReader, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.settingsReader = settingsReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This is saved before re-entering emit with a null first argument, so emit must read the
        // resumed value from this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.settingsReader.emit(null, this);
    }
}
