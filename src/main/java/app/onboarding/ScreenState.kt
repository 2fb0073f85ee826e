package app.onboarding

/** The steps of the create-wallet flow. */
enum class ScreenState {
    WALLET_TYPE,
    SEED,
    BACKUP,
    DETAILS,
    PIN,
    BIOMETRIC,
    ACTIVE,
}
