// Stand-in (test scope): the decoding that the network stand-in needs to read what the app
// broadcasts: TON bags of cells, RLP with secp256k1 sender recovery (EVM), Bitcoin output scripts.
package stubs.network

import app.codec.Base58Check
import app.codec.Bech32
import app.codec.Bech32Encoding
import java.math.BigInteger
import java.security.MessageDigest
import org.bouncycastle.asn1.x9.X9IntegerConverter
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.jcajce.provider.digest.Keccak
import org.bouncycastle.math.ec.ECAlgorithms

fun ByteArray.hex(): String = joinToString("") { "%02x".format(it) }
fun String.unhex(): ByteArray = removePrefix("0x").let { s -> ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() } }
fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)
fun keccak(data: ByteArray): ByteArray = Keccak.Digest256().digest(data)

/** One TON cell read from a bag of cells, with a bit cursor. */
class Cell(val bits: ByteArray, val bitLen: Int, val refs: MutableList<Cell> = mutableListOf()) {
    private var pos = 0
    private var ref = 0
    fun bit(): Boolean = (bits[pos / 8].toInt() shr (7 - pos % 8) and 1 == 1).also { pos++ }
    fun uint(n: Int): BigInteger { var v = BigInteger.ZERO; repeat(n) { v = v.shiftLeft(1).or(if (bit()) BigInteger.ONE else BigInteger.ZERO) }; return v }
    fun skip(n: Int) { pos += n }
    fun left() = bitLen - pos
    fun nextRef(): Cell = refs[ref++]
    fun coins(): BigInteger = uint(uint(4).toInt() * 8)
    fun bytes(n: Int) = ByteArray(n) { uint(8).toByte() }

    /** MsgAddress: "wc:hex" for a standard address, null for addr_none. */
    fun address(): String? = when (uint(2).toInt()) {
        2 -> { skip(1); val wc = uint(8).toByte(); "$wc:" + bytes(32).hex() }
        else -> null
    }

    /** The rest of the cell and its first-ref chain as text (a snake string). */
    fun text(): String {
        val out = bytes(left() / 8)
        return String(out, Charsets.UTF_8) + if (ref < refs.size) nextRef().text() else ""
    }

    companion object {
        /** Parses a serialized bag of cells and returns its root. */
        fun fromBoc(boc: ByteArray): Cell {
            val r = Cell(boc, boc.size * 8)
            require(r.uint(32).toLong() == 0xb5ee9c72L) { "not a bag of cells" }
            val hasIdx = r.bit(); r.skip(4); val size = r.uint(3).toInt()
            val off = r.uint(8).toInt()
            val count = r.uint(size * 8).toInt(); val roots = r.uint(size * 8).toInt()
            r.skip(size * 8 + off * 8)
            val rootIndex = r.uint(size * 8).toInt(); r.skip((roots - 1) * size * 8)
            if (hasIdx) r.skip(count * off * 8)
            val refIndexes = ArrayList<List<Int>>()
            val cells = ArrayList<Cell>()
            repeat(count) {
                val d1 = r.uint(8).toInt(); val d2 = r.uint(8).toInt()
                val data = r.bytes((d2 + 1) / 2)
                var len = d2 / 2 * 8
                if (d2 % 2 == 1) { val last = data.last().toInt() and 0xff; len += 7 - Integer.numberOfTrailingZeros(last) }
                cells.add(Cell(data, len))
                refIndexes.add(List(d1 and 7) { r.uint(size * 8).toInt() })
            }
            cells.forEachIndexed { i, c -> refIndexes[i].forEach { c.refs.add(cells[it]) } }
            return cells[rootIndex]
        }
    }
}

/** RLP item: a byte string or a list; raw keeps its full encoding. */
class Rlp(val raw: ByteArray, val bytes: ByteArray, val list: List<Rlp>?) {
    val int: BigInteger get() = BigInteger(1, bytes)

    companion object {
        fun decode(data: ByteArray, start: Int = 0): Rlp {
            val b = data[start].toInt() and 0xff
            fun len(n: Int) = (1..n).fold(0) { acc, i -> acc * 256 + (data[start + i].toInt() and 0xff) }
            val (head, body) = when {
                b < 0x80 -> 0 to 1
                b < 0xb8 -> 1 to b - 0x80
                b < 0xc0 -> 1 + (b - 0xb7) to len(b - 0xb7)
                b < 0xf8 -> 1 to b - 0xc0
                else -> 1 + (b - 0xf7) to len(b - 0xf7)
            }
            val raw = data.copyOfRange(start, start + head + body)
            if (b < 0xc0) return Rlp(raw, if (b < 0x80) raw else raw.copyOfRange(head, raw.size), null)
            val items = ArrayList<Rlp>()
            var p = start + head
            while (p < start + head + body) decode(data, p).also { items.add(it); p += it.raw.size }
            return Rlp(raw, ByteArray(0), items)
        }

        /** Encodes a list whose items are already encoded. */
        fun list(items: List<ByteArray>): ByteArray {
            val body = items.fold(ByteArray(0)) { a, i -> a + i }
            return lengthPrefix(0xc0, body.size) + body
        }

        fun bytes(value: ByteArray): ByteArray =
            if (value.size == 1 && value[0] >= 0) value else lengthPrefix(0x80, value.size) + value

        private fun lengthPrefix(base: Int, n: Int): ByteArray {
            if (n < 56) return byteArrayOf((base + n).toByte())
            val len = BigInteger.valueOf(n.toLong()).toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
            return byteArrayOf((base + 55 + len.size).toByte()) + len
        }
    }
}

/** The 0x address whose key made ([r], [s]) with recovery id [recId] over [hash]. */
fun recoverAddress(hash: ByteArray, r: BigInteger, s: BigInteger, recId: Int): String {
    val curve = CustomNamedCurves.getByName("secp256k1")
    val n = curve.n
    val x = X9IntegerConverter().integerToBytes(r, 33).also { it[0] = if (recId and 1 == 1) 3 else 2 }
    val point = curve.curve.decodePoint(x)
    val e = BigInteger(1, hash)
    val rInv = r.modInverse(n)
    val q = ECAlgorithms.sumOfTwoMultiplies(curve.g, e.negate().mod(n).multiply(rInv).mod(n), point, s.multiply(rInv).mod(n))
    val pub = q.normalize().getEncoded(false)
    return "0x" + keccak(pub.copyOfRange(1, 65)).copyOfRange(12, 32).hex()
}

/** The Bitcoin address an output script pays, or the script's hex when it is of another kind. */
fun scriptAddress(script: ByteArray): String = when {
    script.size == 22 && script[0] == 0.toByte() && script[1] == 20.toByte() ->
        Bech32.encode(byteArrayOf(0) + Bech32.convertBits(true, 8, 5, script.copyOfRange(2, 22)), Bech32Encoding.BECH32)
    script.size == 34 && script[0] == 0x51.toByte() && script[1] == 32.toByte() ->
        Bech32.encode(byteArrayOf(1) + Bech32.convertBits(true, 8, 5, script.copyOfRange(2, 34)), Bech32Encoding.BECH32M)
    script.size == 25 && script[0] == 0x76.toByte() -> Base58Check.encodeChecked(byteArrayOf(0) + script.copyOfRange(3, 23))
    script.size == 23 && script[0] == 0xa9.toByte() -> Base58Check.encodeChecked(byteArrayOf(5) + script.copyOfRange(2, 22))
    else -> script.hex()
}
