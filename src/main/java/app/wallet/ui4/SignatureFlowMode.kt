package app.wallet.ui4

/** The steps of the other Keystone signature flow: show the request's QR, then scan the signature's. */
enum class SignatureFlowMode {
    SHOW_QR,
    SCAN_SIGNATURE,
}
