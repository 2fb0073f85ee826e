package app.wallet.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/** Byte helpers of the Bitcoin transaction code (little-endian integers, var-ints, hashes). */
object AppUiUtils {
    fun doubleSha256(data: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").let { it.digest(it.digest(data)) }

    fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    fun reverseBytes(data: ByteArray): ByteArray = data.reversedArray()

    /** The low 32 bits of [value], little-endian. */
    fun writeIntLE(out: ByteArrayOutputStream, value: Long) {
        for (i in 0 until 4) out.write(((value shr (8 * i)) and 0xff).toInt())
    }

    fun writeLongLE(out: ByteArrayOutputStream, value: Long) {
        for (i in 0 until 8) out.write(((value shr (8 * i)) and 0xff).toInt())
    }

    /** Bitcoin's CompactSize: one byte below 0xfd, else a 0xfd/0xfe/0xff marker and 2, 4 or 8 bytes. */
    fun writeVarInt(out: ByteArrayOutputStream, value: Long) {
        when {
            value < 0xfd -> out.write(value.toInt())
            value <= 0xffff -> { out.write(0xfd); for (i in 0 until 2) out.write(((value shr (8 * i)) and 0xff).toInt()) }
            value <= 0xffffffffL -> { out.write(0xfe); writeIntLE(out, value) }
            else -> { out.write(0xff); writeLongLE(out, value) }
        }
    }

    fun writeLengthPrefixed(out: ByteArrayOutputStream, data: ByteArray) {
        writeVarInt(out, data.size.toLong())
        out.write(data)
    }

    /** The value of a float state, as its delegate's setter sets it. */
    @JvmStatic
    fun setFloatState(state: androidx.compose.runtime.MutableFloatState, value: Float) {
        state.floatValue = value
    }

    /** One line of what a dApp asks for, under the connect sheet's "App requests:". */
    @androidx.compose.runtime.Composable
    fun sectionHeader(text: String, russian: Boolean) = androidx.compose.material3.Text(
        "•  $text", color = theme.textPrimary(), fontSize = 14.sp, modifier = androidx.compose.ui.Modifier.padding(vertical = 2.dp),
    )
}
