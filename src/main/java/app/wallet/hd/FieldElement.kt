package app.wallet.hd

/**
 * An element of the field mod 2^255 - 19 as four 64-bit limbs, least significant first. The limbs
 * are mutable, since the ladder swaps them in place.
 */
data class FieldElement(var w0: Long, var w1: Long, var w2: Long, var w3: Long) {
    companion object {
        @JvmField
        val ZERO = FieldElement(0L, 0L, 0L, 0L)

        @JvmField
        val ONE = FieldElement(1L, 0L, 0L, 0L)

        /** The same value as [ZERO]. */
        @JvmField
        val zero = ZERO

        /** The field prime 2^255 - 19. */
        @JvmField
        val prime = FieldElement(-19L, -1L, -1L, Long.MAX_VALUE)
    }
}
