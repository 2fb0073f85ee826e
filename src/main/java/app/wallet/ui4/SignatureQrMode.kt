package app.wallet.ui4

/** The two steps of a Keystone signature: show the request's QR, then scan the signature's. */
enum class SignatureQrMode {
    SHOW_QR,
    SCAN_SIGNATURE,
}
