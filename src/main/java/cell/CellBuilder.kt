package cell

import ton.wallet.Cell

/**
 * Writes the bits and references of one TON cell, then builds it. The builder role of
 * G0.WalletDatabaseCallback (kind 1), under the name the TON code calls.
 */
class CellBuilder {
    private val data = ByteArray(128)
    private var bitLen = 0
    private val refs = ArrayList<Cell>()

    fun buildCell(): Cell = Cell(data.copyOfRange(0, (bitLen + 7) / 8), bitLen, refs.toList())

    /** Writes 2 + 1 + 8 + 256 = 267 bits; the workchain is masked to 0..255, so -1 becomes 0xFF. */
    fun writeAddress(hash: ByteArray, workchain: Byte) {
        require(hash.size == 32) { "Address hash must be 32 bytes" }
        writeBits(2, 2L)
        writeBits(1, 0L)
        writeBits(8, workchain.toLong() and 0xffL)
        writeBytes(hash)
    }

    fun writeBit(bit: Boolean) {
        check(bitLen < 1023) { "Cell data overflow (>1023 bits)" }
        if (bit) {
            val byteIndex = bitLen / 8
            data[byteIndex] = ((1 shl (7 - bitLen % 8)) or data[byteIndex].toInt()).toByte()
        }
        bitLen++
    }

    fun writeBytes(bytes: ByteArray) {
        for (b in bytes) writeBits(8, b.toLong() and 0xffL)
    }

    /** A 4-bit byte length followed by the amount in that many bytes. */
    fun writeCoins(amount: Long) {
        var byteCount = 0
        var rest = amount
        while (rest > 0L) {
            byteCount++
            rest = rest ushr 8
        }
        writeBits(4, byteCount.toLong())
        writeBits(byteCount * 8, amount)
    }

    fun addCellRef(cell: Cell) {
        check(refs.size < 4) { "Too many cell references (>4)" }
        refs.add(cell)
    }

    /** Writes the low [count] bits of [value], highest first; a call that would overflow writes nothing. */
    fun writeBits(count: Int, value: Long) {
        require(count in 0..64) { "Invalid bit count: $count" }
        check(bitLen + count <= 1023) { "Cell data overflow" }
        for (i in count - 1 downTo 0) writeBit((value shr i and 1L) != 0L)
    }
}
