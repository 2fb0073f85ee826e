package app.onboarding

/** The step after a PIN in the wizards: the biometric offer, or the form when there is none. */
enum class WizardStep {
    BIOMETRIC,
    FORM,
}
