package app.wallet.ui4

/**
 * The steps of the Keystone scan flow, in the order that back navigation dispatches on: the PIN,
 * the biometric offer, the intro, the camera and the scanned result.
 */
enum class ScanMode {
    PIN,
    BIOMETRIC,
    INTRO,
    SCAN,
    SCANNED,
}
