package hd

/** Ed25519 signing with an expanded, tweaked key: the signer of app.wallet.hd under the name TON Connect uses. */
typealias Ed25519HdSigner = app.wallet.hd.Ed25519Signer2
