/*
 * Stores entered text and picks the next onboarding step based on whether strong biometrics can be
 * used. kind selects which of three step types goes into authMethod, which is typed Any so it can
 * hold a ScreenState, WizardStep or ScanMode value. Every branch writes the text before the step.
 */
package app.onboarding

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.compose.runtime.MutableState
import app.wallet.ui4.ScanMode

class SeedInputHandler(
    private val context: Context,
    private val enteredText: MutableState<String>,
    private val authMethod: MutableState<Any>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(entered: String) {
        // For example, kind 1 on a device with no strong biometric enrolled gets a non-success
        // result and stores WizardStep.FORM. Any kind other than 0 or 1, negatives included, takes
        // the ScanMode branch.
        when (kind) {
            0 -> {
                enteredText.value = entered

                authMethod.value = if (BiometricManager.from(context)
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                    BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    ScreenState.BIOMETRIC
                } else {
                    ScreenState.SEED
                }
            }

            1 -> {
                enteredText.value = entered

                authMethod.value = if (BiometricManager.from(context)
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                    BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    WizardStep.BIOMETRIC
                } else {
                    WizardStep.FORM
                }
            }

            else -> {
                enteredText.value = entered

                authMethod.value = if (BiometricManager.from(context)
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                    BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    ScanMode.BIOMETRIC
                } else {
                    ScanMode.INTRO
                }
            }
        }
    }
}
