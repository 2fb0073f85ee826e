package i1

/** The object that a target holder (WalletDatabaseCallback of kind 7) is bound to. */
interface BoundTarget
