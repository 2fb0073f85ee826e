/*
 * Runs WalletSetupScreensKt.advanceStep with the stored seed mode, step state, completion action,
 * input state and confirm state, in that order, and returns the Unit value. The kind passed to the
 * constructor selects a branch, but every branch makes that same call, so kind changes nothing.
 */
package app.onboarding;

public final class ResetAction implements y4.a_2 {
    // Selects which of the merged actions this instance runs.
    public final int kind;
    public final androidx.compose.runtime.MutableState inputState;
    public final boolean seedMode;
    public final androidx.compose.runtime.MutableState stepState;
    public final y4.a_2 onComplete;
    public final androidx.compose.runtime.MutableState confirmState;

    /**
     * The five leading parameters are in advanceStep's order; the fields are declared in another
     * order, which does not matter since each is assigned by name.
     */
    public ResetAction(boolean z, androidx.compose.runtime.MutableState mutableState, y4.a_2 action, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, int i) {
        this.kind = i;
        this.seedMode = z;
        this.stepState = mutableState;
        this.onComplete = action;
        this.inputState = mutableState2;
        this.confirmState = mutableState3;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        kotlin.Unit unit = l4.q_2.a;
        switch (i) {
            case 0:
                WalletSetupScreensKt.advanceStep(this.seedMode, this.stepState, this.onComplete, this.inputState, this.confirmState);
                return unit;
            default:
                WalletSetupScreensKt.advanceStep(this.seedMode, this.stepState, this.onComplete, this.inputState, this.confirmState);
                return unit;
        }
    }
}
