/*
 * Wraps a byte string as an RLP item; equality and hashing go by array content, so two items with
 * the same bytes are equal.
 */
package ethereum.tx

import java.util.Arrays

class BytesItem(val value: ByteArray) : RlpItem() {
    override fun equals(other: Any?): Boolean {
        if (other is BytesItem) {
            return value.contentEquals(other.value)
        }
        return false
    }

    override fun hashCode(): Int {
        return java.util.Arrays.hashCode(value)
    }

    override fun toString(): String {
        return "Bytes(value=" + Arrays.toString(value) + ")"
    }
}
