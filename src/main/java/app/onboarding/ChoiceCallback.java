/*
 * Turns a fixed kind code into one argument for a Callback when run fires, so one class can stand
 * in for many no-argument handlers. Codes 0 and 3 send null, 1 and 4 send false, 2 and 5 send
 * true, and 6 to 9 send a WalletSetupStep. run returns Unit.INSTANCE on every path.
 */
package app.onboarding;

import app.functions.Action;
import app.functions.Callback;
import app.wallet.ui4.WalletSetupStep;
import kotlin.Unit;

public final class ChoiceCallback implements Action {

    /**
     * Set once at construction. Any value outside 0–9, negatives included, falls through to the
     * default branch.
     */
    public final int kind;
    public final Callback callback;

    public ChoiceCallback(int kind, Callback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object run() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.callback.invoke(null);
                return unit;
            case 1: {
                Boolean bool = false;
                this.callback.invoke(bool);
                return unit;
            }
            case 2: {
                Boolean bool = true;
                this.callback.invoke(bool);
                return unit;
            }
            case 3:
                this.callback.invoke(null);
                return unit;
            case 4: {
                Boolean bool = false;
                this.callback.invoke(bool);
                return unit;
            }
            case 5: {
                Boolean bool = true;
                this.callback.invoke(bool);
                return unit;
            }
            case 6: {
                // Codes 6 to 9 map in order to PASSPHRASE, CREATE_NEW, IMPORT and KEYSTONE.
                WalletSetupStep step = WalletSetupStep.PASSPHRASE;
                this.callback.invoke(step);
                return unit;
            }
            case 7: {
                WalletSetupStep step = WalletSetupStep.CREATE_NEW;
                this.callback.invoke(step);
                return unit;
            }
            case 8: {
                WalletSetupStep step = WalletSetupStep.IMPORT;
                this.callback.invoke(step);
                return unit;
            }
            case 9: {
                WalletSetupStep step = WalletSetupStep.KEYSTONE;
                this.callback.invoke(step);
                return unit;
            }
            // Reached for kind 10 and for every other value outside 0–9, all of which send
            // WATCH_ONLY.
            default: {
                WalletSetupStep step = WalletSetupStep.WATCH_ONLY;
                this.callback.invoke(step);
                return unit;
            }
        }
    }
}
