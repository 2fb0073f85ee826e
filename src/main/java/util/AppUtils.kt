package util

import com.google.crypto.tink.shaded.protobuf.o0
import ton.wallet.Cell
import java.io.ByteArrayOutputStream

/** Bag of cells (BoC) serialization of TON cells, as a dApp or a node exchanges them. */
object AppUtils {
    private const val BOC_MAGIC = 0xb5ee9c72L

    /** One root, no index and no CRC; each cell comes before the cells it references. */
    fun serializeBoc(root: Cell): ByteArray {
        // Reverse post-order puts every parent before its children; equal cells are stored once.
        val order = ArrayList<Cell>()
        val index = HashMap<String, Int>()
        fun visit(cell: Cell) {
            val key = o0.g0(cell.hash())
            if (index.containsKey(key)) return
            index[key] = -1
            cell.refs.forEach { visit(it) }
            order.add(cell)
        }
        visit(root)
        order.reverse()
        order.forEachIndexed { i, cell -> index[o0.g0(cell.hash())] = i }

        val sizeBytes = bytesFor(order.size.toLong())
        val cells = ByteArrayOutputStream()
        for (cell in order) {
            cells.write(cell.refs.size)
            cells.write(descriptor2(cell))
            cells.write(paddedData(cell))
            for (ref in cell.refs) writeUInt(cells, index.getValue(o0.g0(ref.hash())).toLong(), sizeBytes)
        }
        val cellData = cells.toByteArray()
        val offBytes = bytesFor(cellData.size.toLong())

        val out = ByteArrayOutputStream()
        writeUInt(out, BOC_MAGIC, 4)
        out.write(sizeBytes)
        out.write(offBytes)
        writeUInt(out, order.size.toLong(), sizeBytes)
        writeUInt(out, 1, sizeBytes)
        writeUInt(out, 0, sizeBytes)
        writeUInt(out, cellData.size.toLong(), offBytes)
        writeUInt(out, 0, sizeBytes)
        out.write(cellData)
        return out.toByteArray()
    }

    fun encodeBocBase64(root: Cell): String = java.util.Base64.getEncoder().encodeToString(serializeBoc(root))

    /** The first root of a BoC, with or without index and CRC-32C. */
    fun deserializeBoc(boc: ByteArray): Cell {
        var pos = 0
        fun readUInt(n: Int): Int {
            var v = 0L
            repeat(n) { v = (v shl 8) or (boc[pos++].toLong() and 0xff) }
            return v.toInt()
        }
        require(boc.size >= 6 && readUInt(4).toLong() and 0xffffffffL == BOC_MAGIC) { "Not a BoC" }
        val flags = boc[pos++].toInt() and 0xff
        val hasIndex = flags and 0x80 != 0
        val sizeBytes = flags and 7
        val offBytes = boc[pos++].toInt() and 0xff
        val cellCount = readUInt(sizeBytes)
        val rootCount = readUInt(sizeBytes)
        readUInt(sizeBytes) // absent cells
        readUInt(offBytes) // total cells size
        require(rootCount >= 1) { "BoC has no root" }
        val rootIndex = readUInt(sizeBytes)
        pos += rootCount * sizeBytes - sizeBytes
        if (hasIndex) pos += cellCount * offBytes

        val datas = arrayOfNulls<ByteArray>(cellCount)
        val bitLens = IntArray(cellCount)
        val refIndices = arrayOfNulls<IntArray>(cellCount)
        for (i in 0 until cellCount) {
            val refCount = boc[pos++].toInt() and 7
            val d2 = boc[pos++].toInt() and 0xff
            val byteLen = (d2 + 1) / 2
            val data = boc.copyOfRange(pos, pos + byteLen)
            pos += byteLen
            var bitLen = byteLen * 8
            if (d2 % 2 == 1) {
                // The last byte ends with a completion tag: a 1 bit after the data bits.
                val last = data[byteLen - 1].toInt() and 0xff
                val tag = Integer.numberOfTrailingZeros(last)
                bitLen -= tag + 1
                data[byteLen - 1] = (last and (0xff shl (tag + 1))).toByte()
            }
            datas[i] = data
            bitLens[i] = bitLen
            refIndices[i] = IntArray(refCount) { readUInt(sizeBytes) }
        }
        // References point forward, so cells are built from the last one back.
        val built = arrayOfNulls<Cell>(cellCount)
        for (i in cellCount - 1 downTo 0) {
            built[i] = Cell(datas[i]!!, bitLens[i], refIndices[i]!!.map { built[it]!! })
        }
        return built[rootIndex]!!
    }

    private fun descriptor2(cell: Cell): Int {
        val full = cell.bitLen / 8
        return full + (cell.bitLen + 7) / 8
    }

    /** The data bytes, with the completion tag set when the last byte is partly used. */
    private fun paddedData(cell: Cell): ByteArray {
        val data = cell.bits.copyOf((cell.bitLen + 7) / 8)
        val rem = cell.bitLen % 8
        if (rem != 0) data[data.size - 1] = (data[data.size - 1].toInt() or (1 shl (7 - rem))).toByte()
        return data
    }

    private fun bytesFor(value: Long): Int {
        var n = 1
        while (value >= (1L shl (8 * n))) n++
        return n
    }

    private fun writeUInt(out: ByteArrayOutputStream, value: Long, bytes: Int) {
        for (i in bytes - 1 downTo 0) out.write(((value shr (8 * i)) and 0xff).toInt())
    }
}
