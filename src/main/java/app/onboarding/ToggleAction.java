/*
 * Two actions share one class. The MutableState constructor sets kind 0, which stores
 * ScreenState.SEED when checked is true and ScreenState.PIN when it is false. The Function1
 * constructor sets kind 1, which calls the callback with the opposite of checked.
 */
package app.onboarding;

public final class ToggleAction implements y4.a_2 {
    // Selects which of the merged actions this instance runs.
    public final int kind;
    public final boolean checked;
    public final Object target;

    public ToggleAction(androidx.compose.runtime.MutableState mutableState, boolean z) {
        this.kind = 0;
        this.target = mutableState;
        this.checked = z;
    }

    public ToggleAction(kotlin.jvm.functions.Function1 callback, boolean z) {
        this.kind = 1;
        this.target = callback;
        this.checked = z;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        kotlin.Unit unit = l4.q_2.a;
        boolean z = this.checked;
        Object obj = this.target;
        switch (i) {
            case 0:
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) obj;
                ScreenState screenState = z ? ScreenState.SEED : ScreenState.PIN;
                // Reading this static field makes sure WalletSetupScreensKt is initialised before
                // the state is set.
                androidx.compose.ui.graphics.Brush gradient = WalletSetupScreensKt.chainGradient;
                mutableState.setValue(screenState);
                return unit;
            default:
                ((kotlin.jvm.functions.Function1) obj).invoke(Boolean.valueOf(!z));
                return unit;
        }
    }
}
