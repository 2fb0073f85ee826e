package app.wallet.ui4

/** The step of the Keystone sheet (KeystoneBottomSheet2): the request's QR shown, or the signature scanned. */
typealias PhaseState = SignatureQrMode
