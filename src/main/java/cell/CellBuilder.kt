package cell

import G0.WalletDatabaseCallback

/** The TON cell builder, G0.WalletDatabaseCallback kind 1, under the name the TON code calls. */
class CellBuilder : WalletDatabaseCallback(0.toByte(), 1)
