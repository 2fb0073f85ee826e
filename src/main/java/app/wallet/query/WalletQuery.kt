package app.wallet.query

/** The wallet reads, as the visibility switch's constructor takes them (it keeps none). */
interface WalletQuery
