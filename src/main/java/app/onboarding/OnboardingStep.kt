package app.onboarding

/** The onboarding host's screens. */
enum class OnboardingStep {
    WELCOME,
    CREATE_WALLET,
    IMPORT_WALLET,
    CONNECT_KEYSTONE,
}
