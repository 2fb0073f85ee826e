package ton.wallet

/**
 * An ordinary TON cell: up to 1023 data bits packed most significant first into [bits], and up
 * to 4 references. Its representation hash and depth are computed once, on first use.
 */
class Cell(val bits: ByteArray, val bitLen: kotlin.Int, val refs: List<Cell>) {
    val depth: Lazy<kotlin.Int> = lazy { CellRepresentation(this, 1)() as kotlin.Int }

    private val representationHash: Lazy<ByteArray> = lazy { CellRepresentation(this, 0)() as ByteArray }

    /** The 32-byte representation hash; a copy, so callers may change it. */
    fun hash(): ByteArray = representationHash.value.copyOf()
}
