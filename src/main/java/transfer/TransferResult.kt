package transfer

/** What a Keystone send hands the result sheet: the unsigned transfer that the device signs. */
typealias TransferResult = ton.wallet.UnsignedTransaction
