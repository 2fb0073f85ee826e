/*
 * Holds a cell's data bits, its bit length and the indices of its references. It compares and
 * hashes by array content, so instances with equal arrays and length are equal and share a hash
 * code.
 */
package ton.wallet

class RawCell(bits: ByteArray, bitLen: Int, refIndices: IntArray) {
    val bits: ByteArray
    val bitLen: Int
    val refIndices: IntArray

    init {
        this.bits = bits
        this.bitLen = bitLen
        this.refIndices = refIndices
    }

    /**
     * Compares the arrays with contentEquals rather than by reference.
     */
    override fun equals(o: Any?): kotlin.Boolean {
        if (this === o) return true
        if (o !is RawCell) return false
        val that = o
        if (!bits.contentEquals(that.bits)) return false
        if (bitLen != that.bitLen) return false
        if (!refIndices.contentEquals(that.refIndices)) return false
        return true
    }

    /**
     * Mixes the same three fields that equals checks, so equal instances get equal hash codes.
     */
    override fun hashCode(): kotlin.Int {
        var result = bits.contentHashCode()
        result = 31 * result + bitLen
        result = 31 * result + refIndices.contentHashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "RawCell(bits=" + bits.contentToString() + ", bitLen=" + bitLen + ", refIndices=" + refIndices.contentToString() + ")"
    }
}
