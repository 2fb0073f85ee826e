/*
 * Reads and writes single-part URs in minimal bytewords. Decoding lowercases the text, checks the
 * type prefix and maps each two-letter pair back to a byte. It then verifies the trailing
 * big-endian CRC32 and hands the rest to Cbor, and parse picks fields from the resulting map.
 * encode runs the other way through write. Both directions share the word table: a byte's value is
 * its word's index.
 */
package Z0

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.UUID
import java.util.zip.CRC32

/**
 * A crypto-hdkey read from a single-part UR ("ur:crypto-hdkey/..." in minimal bytewords): the key,
 * the device's name, and the origin's master fingerprint and path.
 */
class HdKeyUr(val publicKey: ByteArray, val name: String?, val sourceFingerprint: String, val path: String) : app.keystone.KeystoneAccount {
    override val accountNumber get() = publicKey
    override val publicKeyBytes get() = sourceFingerprint
    override val fingerprintBytes get() = path

    companion object {
        private val words = ("able acid also apex aqua arch atom aunt away axis back bald barn belt beta bias blue body " +
            "brag brew bulb buzz calm cash cats chef city claw code cola cook cost crux curl cusp cyan dark data days " +
            "deli dice diet door down draw drop drum dull duty each easy echo edge epic even exam exit eyes fact fair " +
            "fern figs film fish fizz flap flew flux foxy free frog fuel fund gala game gear gems gift girl glow good " +
            "gray grim guru gush gyro half hang hard hawk heat help high hill holy hope horn huts iced idea idle inch " +
            "inky into iris iron item jade jazz join jolt jowl judo jugs jump junk jury keep keno kept keys kick kiln " +
            "king kite kiwi knob lamb lava lazy leaf legs liar limp lion list logo loud love luau luck lung main many " +
            "math maze memo menu meow mild mint miss monk nail navy need news next noon note numb obey oboe omit onyx " +
            "open oval owls paid part peck play plus poem pool pose puff puma purr quad quiz race ramp real redo rich " +
            "road rock roof ruby ruin runs rust safe saga scar sets silk skew slot soap solo song stub surf swan taco " +
            "task taxi tent tied time tiny toil tomb toys trip tuna twin ugly undo unit urge user vast very veto vial " +
            "vibe view visa void vows wall wand warm wasp wave waxy webs what when whiz wolf work yank yawn yell yoga " +
            "yurt zaps zero zest zinc zone zoom").split(" ")

        /** Minimal bytewords: each byte is the first and last letter of its word. */
        private val minimal: Map<String, Int> = words.withIndex().associate { (i, w) -> "${w.first()}${w.last()}" to i }

        /**
         * CBOR integers come back as Long, so keys are 3L, 6L and 9L. Key 3 must be a byte string
         * or parsing fails, while origin (6), its components (1), fingerprint (2) and name (9) may
         * be absent.
         */
        fun parse(text: String): HdKeyUr {
            val map = payload(text, "crypto-hdkey") as Map<*, *>
            val key = map[3L] as? ByteArray ?: throw IllegalArgumentException("No key data")
            val origin = map[6L] as? Map<*, *>
            val components = (origin?.get(1L) as? List<*>).orEmpty()
            // The path is pairs of (index, hardened).
            val path = components.chunked(2).joinToString("/", prefix = "m/") { (index, hardened) -> "$index" + if (hardened == true) "'" else "" }
            // Eight hex digits with leading zeros, so 0x1A2B prints as 00001a2b.
            val fingerprint = "%08x".format((origin?.get(2L) as? Long) ?: 0L)
            return HdKeyUr(key, map[9L] as? String, fingerprint, path)
        }

        /** A single-part UR of [type] holding [item] as CBOR, with its checksum, in upper-case minimal bytewords (a QR's alphanumeric mode). */
        fun encode(type: String, item: Any): String {
            val payload = ByteArrayOutputStream().also { write(it, item) }.toByteArray()
            val crc = CRC32().apply { update(payload) }.value
            // The CRC32 is appended big-endian: shifts 24, 16, 8 and 0 for positions 0 to 3.
            val bytes = payload + ByteArray(4) { (crc shr (24 - 8 * it)).toByte() }
            // Each byte is masked to 0..255 before indexing the word table, because Kotlin bytes
            // above 127 are negative.
            return ("ur:$type/" + bytes.joinToString("") { b -> words[b.toInt() and 0xFF].let { "${it.first()}${it.last()}" } }).uppercase()
        }

        /** CBOR of integers, byte and text strings, lists, maps, booleans and UUIDs (tag 37). */
        private fun write(out: ByteArrayOutputStream, item: Any?) {
            // A value below 24 sits in the low five bits. Otherwise info 24 to 27 announces 1, 2,
            // 4 or 8 following big-endian bytes. For example, n = 300 gives size 2, then (major
            // shl 5) or 25, then 0x01 0x2C.
            fun head(major: Int, n: Long) {
                val size = when { n < 24 -> 0; n < 0x100 -> 1; n < 0x10000 -> 2; n < 0x100000000 -> 4; else -> 8 }
                out.write((major shl 5) or if (size == 0) n.toInt() else 24 + Integer.numberOfTrailingZeros(size))
                for (i in size - 1 downTo 0) out.write((n shr (8 * i)).toInt() and 0xFF)
            }
            // A negative Long uses major type 1 with -1 - n, so -1 is written as 0. A UUID is tag
            // 37 followed by its 16 bytes as a byte string.
            when (item) {
                is Long -> if (item >= 0) head(0, item) else head(1, -1 - item)
                is Int -> write(out, item.toLong())
                is ByteArray -> { head(2, item.size.toLong()); out.write(item) }
                is String -> item.toByteArray().let { head(3, it.size.toLong()); out.write(it) }
                is List<*> -> { head(4, item.size.toLong()); item.forEach { write(out, it) } }
                is Map<*, *> -> { head(5, item.size.toLong()); item.forEach { (k, v) -> write(out, k); write(out, v) } }
                is Boolean -> out.write(if (item) 0xF5 else 0xF4)
                is UUID -> { head(6, 37); write(out, ByteBuffer.allocate(16).putLong(item.mostSignificantBits).putLong(item.leastSignificantBits).array()) }
                else -> throw IllegalArgumentException("No CBOR form for $item")
            }
        }

        /** The CBOR item of a single-part UR of [type], its checksum checked. */
        fun payload(text: String, type: String): Any? {
            // Lowercasing lets upper-case QR text match both the prefix and the lowercase keys of
            // minimal.
            val ur = text.trim().lowercase()
            require(ur.startsWith("ur:$type/")) { "Not a $type UR" }
            val body = ur.substringAfter('/')
            // Each byte is two letters, and more than eight letters guarantees at least one
            // payload byte before the four checksum bytes.
            require(body.length % 2 == 0 && body.length > 8) { "Bad UR body" }
            val bytes = ByteArray(body.length / 2) { i ->
                (minimal[body.substring(2 * i, 2 * i + 2)] ?: throw IllegalArgumentException("Bad byteword")).toByte()
            }
            val payload = bytes.copyOfRange(0, bytes.size - 4)
            val crc = CRC32().apply { update(payload) }.value
            // The last four bytes are folded big-endian into a Long, to match CRC32.value, which
            // holds the unsigned checksum.
            val stored = bytes.copyOfRange(bytes.size - 4, bytes.size).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
            require(crc == stored) { "UR checksum mismatch" }
            // Only the first CBOR item is read; any bytes after it are ignored.
            return Cbor(payload).read()
        }
    }

    /** The CBOR items a crypto-hdkey holds: integers, byte and text strings, arrays, maps, tags, booleans. */
    private class Cbor(private val data: ByteArray) {
        private var pos = 0

        private fun byte(): Int = data[pos++].toInt() and 0xFF

        private fun argument(info: Int): Long = when {
            info < 24 -> info.toLong()
            // Info 24 to 27 reads 1, 2, 4 or 8 big-endian bytes; info 28 to 31 throws.
            info in 24..27 -> (0 until (1 shl (info - 24))).fold(0L) { acc, _ -> (acc shl 8) or byte().toLong() }
            else -> throw IllegalArgumentException("Unsupported CBOR length")
        }

        fun read(): Any? {
            val head = byte()
            val info = head and 0x1F
            return when (head shr 5) {
                0 -> argument(info)
                1 -> -1 - argument(info)
                // The length is narrowed to Int, and a truncated payload makes copyOfRange, or the
                // String constructor below, throw.
                2 -> argument(info).toInt().let { n -> data.copyOfRange(pos, pos + n).also { pos += n } }
                3 -> argument(info).toInt().let { n -> String(data, pos, n, Charsets.UTF_8).also { pos += n } }
                4 -> List(argument(info).toInt()) { read() }
                // Each entry reads its key and then its value; a repeated key keeps the last
                // value.
                5 -> (0 until argument(info).toInt()).associate { read() to read() }
                // The tag number is read and dropped, so a tagged item returns its content alone.
                6 -> argument(info).let { read() }
                else -> when (info) {
                    // Simple value 20 is false and 21 is true; every other major-7 value gives
                    // null.
                    20 -> false
                    21 -> true
                    else -> null
                }
            }
        }
    }
}
