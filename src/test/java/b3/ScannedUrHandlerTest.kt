/*
 * Builds Keystone ton-signature UR strings by hand and feeds them to a ScannedUrHandler that is
 * waiting for one request id. The handler must report a foreign request id and a broken checksum
 * through the error state. For a good scan it must pass the id and signature to its callback
 * exactly once and clear the error.
 */
package b3

import Z0.HdKeyUr
import androidx.compose.runtime.mutableStateOf
import java.nio.ByteBuffer
import java.util.UUID
import java.util.zip.CRC32
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScannedUrHandlerTest {
    /** A Keystone "ur:ton-signature" as the device shows it: CBOR {1: uuid, 2: signature} and CRC32 in minimal bytewords. */
    @Suppress("UNCHECKED_CAST")
    private fun ur(id: UUID, signature: ByteArray): String {
        val cbor = byteArrayOf(0xA2.toByte(), 1, 0xD8.toByte(), 0x25, 0x50) +
            ByteBuffer.allocate(16).putLong(id.mostSignificantBits).putLong(id.leastSignificantBits).array() + byteArrayOf(2, 0x58, 0x40) + signature
        // The CRC32 of the CBOR body is appended as four big-endian bytes before the whole byte
        // string is spelled out in words.
        val crc = CRC32().apply { update(cbor) }.value.toInt()
        // HdKeyUr keeps its word-to-byte table in a static field named minimal; it is read by
        // reflection and inverted so that each byte maps to its word.
        val words = (HdKeyUr::class.java.getDeclaredField("minimal").apply { isAccessible = true }.get(null) as Map<String, Int>)
            .entries.associate { (word, byte) -> byte to word }
        return "ur:ton-signature/" + (cbor + ByteBuffer.allocate(4).putInt(crc).array()).joinToString("") { words.getValue(it.toInt() and 0xFF) }
    }

    @Test
    fun aScannedSignatureReachesOnlyItsOwnRequestAndBadScansShowAnError() {
        val id = UUID.randomUUID()
        val signature = ByteArray(64) { it.toByte() }
        val received = mutableListOf<Pair<UUID, ByteArray>>()
        val error = mutableStateOf<String?>(null)
        val handler = ScannedUrHandler(1, id, { requestId: UUID, sig: ByteArray -> received += requestId to sig }, error, false)

        handler(ur(UUID.randomUUID(), signature))
        assertEquals("Request ID mismatch. Please sign the current request.", error.value)
        // Replaces the first byte's two-letter word, which follows the 17-character prefix, with
        // ae, so the body no longer matches its checksum.
        handler("ur:ton-signature/ae" + ur(id, signature).substring(19))
        assertEquals("UR checksum mismatch", error.value)
        handler(ur(id, signature))
        assertNull(error.value)
        assertEquals(id, received.single().first)
        assertArrayEquals(signature, received.single().second)
    }
}
