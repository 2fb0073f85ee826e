/*
 * Callback taking no arguments that performs one view model action chosen by variant. It clears
 * updateInfoState, completes onboarding, locks, or calls rejectTransaction on tonConnectManager.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    /**
     * Only 0 to 2 differ; 3, any higher value and negatives all call rejectTransaction.
     */
    public final int variant;
    public final AppViewModel this$0;

    public ResetAction(AppViewModel viewModel, int variant) {
        this.variant = variant;
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.this$0.updateInfoState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.this$0.completeOnboarding();
                return Unit.INSTANCE;
            case 2:
                this.this$0.lock();
                return Unit.INSTANCE;
            case 3:
                this.this$0.tonConnectManager.rejectTransaction();
                return Unit.INSTANCE;
            default:
                this.this$0.tonConnectManager.rejectTransaction();
                return Unit.INSTANCE;
        }
    }
}
