package rlp

import ethereum.tx.BytesItem
import ethereum.tx.ListItem
import ethereum.tx.RlpItem
import java.io.ByteArrayOutputStream

/** The RLP encoding of [item]: a string, or a list of encoded items, each behind its length prefix. */
fun rlpEncodeItem(item: RlpItem): ByteArray = when (item) {
    is BytesItem -> {
        val v = item.value
        // A single byte below 0x80 stands for itself.
        if (v.size == 1 && (v[0].toInt() and 0xff) < 0x80) v else lengthPrefix(v.size, 0x80) + v
    }
    is ListItem -> {
        val payload = ByteArrayOutputStream()
        item.items.forEach { payload.write(rlpEncodeItem(it)) }
        lengthPrefix(payload.size(), 0xc0) + payload.toByteArray()
    }
    else -> throw IllegalArgumentException("Unknown RLP item: $item")
}

/** [value] as its minimal big-endian bytes, with zero as the empty string. */
fun rlpEncodeLong(value: Long): ByteArray {
    var n = 0
    while (n < 8 && (value ushr (8 * n)) != 0L) n++
    return ByteArray(n) { i -> (value ushr (8 * (n - 1 - i))).toByte() }
}

private fun lengthPrefix(length: Int, offset: Int): ByteArray {
    if (length <= 55) return byteArrayOf((offset + length).toByte())
    val len = rlpEncodeLong(length.toLong())
    return byteArrayOf((offset + 55 + len.size).toByte()) + len
}
