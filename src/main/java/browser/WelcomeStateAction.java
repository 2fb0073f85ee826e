/*
 * One Action class behind many onboarding handlers; each instance is bound to one MutableState and
 * a kind that picks the write. Most kinds store a fixed Boolean, OnboardingStep, ScreenState or
 * WizardStep. Kind 15 flips a Boolean, kinds 7 and 17 normalize non-empty text, kind 10 clears to
 * null, and kinds 0 to 2 pass the state with false to o0.c. Because one field serves all of these,
 * the state's value type has to match what the chosen kind writes.
 */
package browser;

import app.onboarding.OnboardingKt;
import app.onboarding.OnboardingStep;
import app.onboarding.ScreenState;
import app.onboarding.WizardStep;
import app.onboarding.WalletSetupScreensKt;

import strings.TextUtils2;
import androidx.compose.ui.graphics.Brush;
import logging.AppLogger;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import functions.Action;

import com.google.crypto.tink.shaded.protobuf.o0;

import java.util.List;

public final class WelcomeStateAction implements Action {
    // Selects which state update this instance performs.
    public final int kind;
    /**
     * Shared by every branch, with a stored type that differs by kind: for example Boolean for
     * kind 3, String for kind 7, and OnboardingStep for kinds 23 to 26, 28 and above.
     */
    public final MutableState state;

    @Override // functions.Action
    public final Object invoke() {
        // Every branch returns this Unit right after its single write, so no branch falls through
        // to another.
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                o0.c(mutableState, false);
                return unit;
            case 1:
                o0.c(mutableState, false);
                return unit;
            case 2:
                o0.c(mutableState, false);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                // Empty text is left alone ("" stays ""), while any non-empty value is replaced by
                // its normalized form. A null value throws at length().
                if (((CharSequence) mutableState.getValue()).length() > 0) {
                    mutableState.setValue(TextUtils2.normalize((String) mutableState.getValue()));
                }
                return unit;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                // Leaves null in the state, so whatever reads it has to handle that.
                mutableState.setValue(null);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 15:
                // Flips the current Boolean, so two calls restore the original value. A null value
                // throws when unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                if (((CharSequence) mutableState.getValue()).length() > 0) {
                    mutableState.setValue(TextUtils2.normalize((String) mutableState.getValue()));
                }
                return unit;
            case 18: {
                ScreenState screenState = ScreenState.SEED;
                // Reading this static may initialize WalletSetupScreensKt's class; the value
                // itself is unused, and only SEED is written.
                Brush brush = WalletSetupScreensKt.chainGradient;
                mutableState.setValue(screenState);
                return unit;
            }
            case 19: {
                ScreenState screenState = ScreenState.ACTIVE;
                Brush brush = WalletSetupScreensKt.chainGradient;
                mutableState.setValue(screenState);
                return unit;
            }
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                // Writes a WizardStep, so this state is not the Boolean one used by nearby kinds.
                mutableState.setValue(WizardStep.FORM);
                return unit;
            case 22:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 23: {
                OnboardingStep onboardingStep = OnboardingStep.WELCOME;
                // Reads OnboardingKt.languages only as a static access that may initialize that
                // class; the list is unused and only the step is stored.
                List languages = OnboardingKt.languages;
                mutableState.setValue(onboardingStep);
                return unit;
            }
            case 24: {
                OnboardingStep onboardingStep = OnboardingStep.CREATE_WALLET;
                List languages = OnboardingKt.languages;
                mutableState.setValue(onboardingStep);
                return unit;
            }
            case 25: {
                OnboardingStep onboardingStep = OnboardingStep.IMPORT_WALLET;
                List languages = OnboardingKt.languages;
                mutableState.setValue(onboardingStep);
                return unit;
            }
            case 26: {
                OnboardingStep onboardingStep = OnboardingStep.CONNECT_KEYSTONE;
                List languages = OnboardingKt.languages;
                mutableState.setValue(onboardingStep);
                return unit;
            }
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28: {
                // Kind 28 uses the same tag as the default branch and differs from it only in the
                // message.
                AppLogger.log("Welcome", "CREATE onDismiss -> WELCOME");
                OnboardingStep onboardingStep = OnboardingStep.WELCOME;
                List languages = OnboardingKt.languages;
                mutableState.setValue(onboardingStep);
                return unit;
            }
            default: {
                // Any kind from 29 upward, or a negative one, logs the restore dismissal and
                // returns to WELCOME, the same step kind 28 reaches.
                AppLogger.log("Welcome", "RESTORE onDismiss -> WELCOME");
                OnboardingStep onboardingStep = OnboardingStep.WELCOME;
                List languages = OnboardingKt.languages;
                mutableState.setValue(onboardingStep);
                return unit;
            }
        }
    }

    /**
     * Stores only the state and kind; nothing is checked until invoke picks a branch.
     */
    public WelcomeStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
