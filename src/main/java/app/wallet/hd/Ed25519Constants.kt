package app.wallet.hd

/** Constants of the Ed25519 curve that the point maths reads. */
object Ed25519Constants {
    /** The base point, built by [BasePointSource] 3. */
    val basePoint: GroupElement by lazy { BasePointSource(3)() as GroupElement }
}
