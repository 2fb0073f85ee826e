package app.wallet.hd

/**
 * Ed25519 elliptic curve mathematics.
 * Implements field arithmetic mod 2^255 - 19 on four 64-bit limbs (least significant first),
 * extended twisted Edwards coordinates, and fixed-base scalar multiplication by a ladder.
 */
object Ed25519Math {

    /**
     * Compare two unsigned longs and return true if a > b.
     */
    private fun unsignedGreater(a: Long, b: Long): Boolean {
        return java.lang.Long.compareUnsigned(a, b) > 0
    }

    /**
     * Add two unsigned longs, returning the wrapped sum and whether it carried.
     */
    fun addWithCarry(a: Long, b: Long): Pair<Long, Boolean> {
        val result = a + b
        val carry = unsignedLess(result, a)
        return Pair(result, carry)
    }

    private fun unsignedLess(a: Long, b: Long): Boolean {
        return java.lang.Long.compareUnsigned(a, b) < 0
    }

    /**
     * Subtract with borrow between two unsigned long values.
     */
    fun subWithBorrow(a: Long, b: Long): Pair<Long, Boolean> {
        val result = a - b
        val borrow = unsignedLess(a, b)
        return Pair(result, borrow)
    }

    /**
     * Curve parameter d = -121665/121666 in little-endian limbs.
     * Used in extended coordinate addition formulas.
     */
    @JvmField
    val curveConstant = FieldElement(
        8496970652267935907L,
        31536524315187371L,
        -8302596497594521448L,
        5909686906226998899L
    )

    // ========== Field Arithmetic mod 2^255 - 19 ==========

    /** Conditional swap of two points when bit is 1, without branching */
    fun cswap(p: GroupElement, q: GroupElement, bit: Int) {
        val mask = -bit.toLong()

        var t = mask and (p.x.w0 xor q.x.w0); p.x.w0 = p.x.w0 xor t; q.x.w0 = q.x.w0 xor t
        t = mask and (p.x.w1 xor q.x.w1); p.x.w1 = p.x.w1 xor t; q.x.w1 = q.x.w1 xor t
        t = mask and (p.x.w2 xor q.x.w2); p.x.w2 = p.x.w2 xor t; q.x.w2 = q.x.w2 xor t
        t = mask and (p.x.w3 xor q.x.w3); p.x.w3 = p.x.w3 xor t; q.x.w3 = q.x.w3 xor t

        t = mask and (p.y.w0 xor q.y.w0); p.y.w0 = p.y.w0 xor t; q.y.w0 = q.y.w0 xor t
        t = mask and (p.y.w1 xor q.y.w1); p.y.w1 = p.y.w1 xor t; q.y.w1 = q.y.w1 xor t
        t = mask and (p.y.w2 xor q.y.w2); p.y.w2 = p.y.w2 xor t; q.y.w2 = q.y.w2 xor t
        t = mask and (p.y.w3 xor q.y.w3); p.y.w3 = p.y.w3 xor t; q.y.w3 = q.y.w3 xor t

        t = mask and (p.z.w0 xor q.z.w0); p.z.w0 = p.z.w0 xor t; q.z.w0 = q.z.w0 xor t
        t = mask and (p.z.w1 xor q.z.w1); p.z.w1 = p.z.w1 xor t; q.z.w1 = q.z.w1 xor t
        t = mask and (p.z.w2 xor q.z.w2); p.z.w2 = p.z.w2 xor t; q.z.w2 = q.z.w2 xor t
        t = mask and (p.z.w3 xor q.z.w3); p.z.w3 = p.z.w3 xor t; q.z.w3 = q.z.w3 xor t

        t = mask and (p.t.w0 xor q.t.w0); p.t.w0 = p.t.w0 xor t; q.t.w0 = q.t.w0 xor t
        t = mask and (p.t.w1 xor q.t.w1); p.t.w1 = p.t.w1 xor t; q.t.w1 = q.t.w1 xor t
        t = mask and (p.t.w2 xor q.t.w2); p.t.w2 = p.t.w2 xor t; q.t.w2 = q.t.w2 xor t
        t = mask and (p.t.w3 xor q.t.w3); p.t.w3 = p.t.w3 xor t; q.t.w3 = q.t.w3 xor t
    }

    // ========== Point Encoding ==========

    /** Encode a curve point to 32 bytes: affine y little-endian, sign of x in the top bit */
    fun encodePoint(p: GroupElement): ByteArray {
        // Compute z^-1 as z^(p - 2); z_n holds z^(2^n - 1)
        val z2 = mulMod(p.z, p.z)
        val z4 = mulMod(z2, z2)
        val z9 = mulMod(mulMod(z4, z4), p.z)
        val z11 = mulMod(z9, z2)
        val z_5 = mulMod(mulMod(z11, z11), z9)
        var t = z_5
        repeat(5) { t = mulMod(t, t) }
        val z_10 = mulMod(t, z_5)
        t = z_10
        repeat(10) { t = mulMod(t, t) }
        val z_20 = mulMod(t, z_10)
        t = z_20
        repeat(20) { t = mulMod(t, t) }
        t = mulMod(t, z_20)
        repeat(10) { t = mulMod(t, t) }
        val z_50 = mulMod(t, z_10)
        t = z_50
        repeat(50) { t = mulMod(t, t) }
        val z_100 = mulMod(t, z_50)
        t = z_100
        repeat(100) { t = mulMod(t, t) }
        t = mulMod(t, z_100)
        repeat(50) { t = mulMod(t, t) }
        t = mulMod(t, z_50)
        repeat(5) { t = mulMod(t, t) }
        val zInv = mulMod(t, z11)

        val x = mulMod(p.x, zInv)
        val y = mulMod(p.y, zInv)

        // Encode y in little-endian, x sign bit in MSB
        val result = ByteArray(32)
        writeLittleEndian(y.w0, 0, result)
        writeLittleEndian(y.w1, 8, result)
        writeLittleEndian(y.w2, 16, result)
        writeLittleEndian(y.w3, 24, result)
        if (x.w0 and 1L == 1L) {
            result[31] = (result[31].toInt() or 0x80).toByte()
        }
        return result
    }

    fun writeLittleEndian(value: Long, offset: Int, out: ByteArray) {
        for (i in 0 until 8) {
            out[offset + i] = ((value ushr (i * 8)) and 0xFF).toByte()
        }
    }

    /**
     * Add two field elements mod p with carry chain.
     * Subtracts p once when the sum overflows or reaches p.
     */
    fun addMod(p: FieldElement, q: FieldElement): FieldElement {
        val result = FieldElement.zero.copy()

        val step1 = addWithCarry(p.w0, q.w0)
        val step2 = addWithCarry(step1.first, 0L); result.w0 = step2.first
        val overflow1 = (if (step1.second) 1L else 0L) + (if (step2.second) 1L else 0L)

        val step3 = addWithCarry(p.w1, q.w1)
        val step4 = addWithCarry(step3.first, overflow1); result.w1 = step4.first
        val overflow2 = (if (step3.second) 1L else 0L) + (if (step4.second) 1L else 0L)

        val step5 = addWithCarry(p.w2, q.w2)
        val step6 = addWithCarry(step5.first, overflow2); result.w2 = step6.first
        val overflow3 = (if (step5.second) 1L else 0L) + (if (step6.second) 1L else 0L)

        val step7 = addWithCarry(p.w3, q.w3)
        val step8 = addWithCarry(step7.first, overflow3); result.w3 = step8.first

        val topBits = (if (step7.second) 1L else 0L) + (if (step8.second) 1L else 0L)

        // Reduce mod prime if needed
        if (unsignedGreater(topBits, 0L) || !isLess(result, FieldElement.prime)) {
            val reduced = subRaw(result, FieldElement.prime)
            return reduced
        }
        return result
    }

    fun isLess(p: FieldElement, q: FieldElement): Boolean {
        if (p.w3 != q.w3) return unsignedLess(p.w3, q.w3)
        if (p.w2 != q.w2) return unsignedLess(p.w2, q.w2)
        if (p.w1 != q.w1) return unsignedLess(p.w1, q.w1)
        return unsignedLess(p.w0, q.w0)
    }

    /** Field multiplication mod 2^255 - 19 using 128-bit products simulated via upper/lower 64 */
    fun mulMod(a: FieldElement, b: FieldElement): FieldElement {
        // Schoolbook product of the 4-limb operands into 8 limbs
        val aArr = longArrayOf(a.w0, a.w1, a.w2, a.w3)
        val bArr = longArrayOf(b.w0, b.w1, b.w2, b.w3)
        val r = LongArray(8)

        for (i in 0..3) {
            var carry = 0L
            for (j in 0..3) {
                val (hi, lo) = mulWide(aArr[i], bArr[j])
                val idx = i + j
                val (sum1, c1) = addWithCarry(r[idx], lo)
                val (sum2, c2) = addWithCarry(sum1, carry)
                r[idx] = sum2
                carry = hi + (if (c1) 1L else 0L) + (if (c2) 1L else 0L)
            }
            r[i + 4] = carry
        }

        // Reduce using p = 2^255 - 19
        // high bits >> 255 gives multiply by 19, add to low 255 bits
        val lo = longArrayOf(r[0], r[1], r[2], r[3] and 0x7FFFFFFFFFFFFFFFL)
        val hi = longArrayOf(
            (r[3] ushr 63) or (r[4] shl 1),
            (r[4] ushr 63) or (r[5] shl 1),
            (r[5] ushr 63) or (r[6] shl 1),
            (r[6] ushr 63) or (r[7] shl 1),
            r[7] ushr 63
        )

        // Multiply hi by 19 and add to lo
        var carry = 0L
        for (i in 0..3) {
            val (hi19, lo19) = mulWide(hi[i], 19L)
            val (sum1, c1) = addWithCarry(lo[i], lo19)
            val (sum2, c2) = addWithCarry(sum1, carry)
            lo[i] = sum2
            carry = hi19 + (if (c1) 1L else 0L) + (if (c2) 1L else 0L)
        }
        val topCarry = carry + hi[4] * 19L

        // Fold the part above 2^256 back in (2^256 = 38 mod p)
        if (unsignedGreater(topCarry, 0L)) {
            val (hi38, lo38_rem) = mulWide(topCarry, 38L)
            val (sum1, c1) = addWithCarry(lo[0], lo38_rem)
            lo[0] = sum1
            var crry = hi38 + if (c1) 1L else 0L
            if (unsignedGreater(crry, 0L)) {
                for (k in 1..3) {
                    val (sum2, c2) = addWithCarry(lo[k], crry)
                    lo[k] = sum2
                    crry = if (c2) 1L else 0L
                    if (crry == 0L) break
                }
            }
        }

        // Fold bit 255 back in (2^255 = 19 mod p)
        val overflow = lo[3] ushr 63
        if (unsignedGreater(overflow, 0L)) {
            lo[3] = lo[3] and 0x7FFFFFFFFFFFFFFFL
            var adjust = overflow * 19L
            for (k in 0..3) {
                val (sum1, c1) = addWithCarry(lo[k], adjust)
                lo[k] = sum1
                adjust = if (c1) 1L else 0L
                if (adjust == 0L) break
            }
            if ((lo[3] ushr 63) != 0L) {
                lo[3] = lo[3] and 0x7FFFFFFFFFFFFFFFL
            }
        }

        val result = FieldElement(lo[0], lo[1], lo[2], lo[3])
        if (!isLess(result, FieldElement.prime)) {
            return subRaw(result, FieldElement.prime)
        }
        return result
    }

    /** Modular subtraction with reduction */
    fun subMod(x: FieldElement, y: FieldElement): FieldElement {
        val result: FieldElement
        if (isLess(x, y)) {
            val t = subRaw(y, x)
            result = subRaw(FieldElement.prime, t)
        } else {
            result = subRaw(x, y)
            if (!isLess(result, FieldElement.prime)) {
                return subRaw(result, FieldElement.prime)
            }
        }
        return result
    }

    /** Raw 256-bit subtraction without modular reduction */
    fun subRaw(p: FieldElement, q: FieldElement): FieldElement {
        val r = FieldElement.zero.copy()

        val step1 = subWithBorrow(p.w0, q.w0)
        val step2 = subWithBorrow(step1.first, 0L); r.w0 = step2.first
        val borrow1 = (if (step1.second) 1L else 0L) + (if (step2.second) 1L else 0L)

        val step3 = subWithBorrow(p.w1, q.w1)
        val step4 = subWithBorrow(step3.first, borrow1); r.w1 = step4.first
        val borrow2 = (if (step3.second) 1L else 0L) + (if (step4.second) 1L else 0L)

        val step5 = subWithBorrow(p.w2, q.w2)
        val step6 = subWithBorrow(step5.first, borrow2); r.w2 = step6.first
        val borrow3 = (if (step5.second) 1L else 0L) + (if (step6.second) 1L else 0L)

        val step7 = subWithBorrow(p.w3, q.w3)
        val step8 = subWithBorrow(step7.first, borrow3); r.w3 = step8.first

        return r
    }

    /** Wide multiplication producing 128-bit result as (hi, lo) */
    fun mulWide(x: Long, y: Long): Pair<Long, Long> {
        // Split both operands into 32-bit halves
        val xLo = x and 0xFFFFFFFFL
        val xHi = x ushr 32
        val yLo = y and 0xFFFFFFFFL
        val yHi = y ushr 32

        val ll = xLo * yLo
        val lh = xLo * yHi
        val hl = xHi * yLo
        val hh = xHi * yHi

        var mid = (ll ushr 32) + (lh and 0xFFFFFFFFL) + (hl and 0xFFFFFFFFL)
        val hi = hh + (lh ushr 32) + (hl ushr 32) + (mid ushr 32)
        val lo = (ll and 0xFFFFFFFFL) or (mid shl 32)

        return Pair(hi, lo)
    }

    // ========== Scalar Multiplication ==========

    /** Base point G, created on first use */
    @JvmField
    val basePointTable: Lazy<GroupElement> = lazy { Ed25519Constants.basePoint }

    /**
     * Fixed-base scalar multiplication s * G as a ladder over bits 254..0 of the
     * little-endian scalar. Returns the identity when the scalar is not 32 bytes.
     */
    fun scalarMul(scalar: ByteArray): GroupElement {
        if (scalar.size != 32) return GroupElement.IDENTITY.copy()

        var r = GroupElement.IDENTITY.copy()
        var t = basePointTable.value.copy()

        for (nibblePos in 31 downTo 0) {
            for (bitPos in 7 downTo 0) {
                if (nibblePos == 31 && bitPos > 6) continue

                val bit = (scalar[nibblePos].toInt() and 0xFF shr bitPos) and 1

                cswap(r, t, bit)
                // Add t to r using curve addition
                val h = mulMod(r.x, t.x)
                val h1 = mulMod(r.y, t.y)
                val h2 = mulMod(mulMod(r.t, t.t), curveConstant)
                val h3 = mulMod(r.z, t.z)
                val h4 = subMod(subMod(mulMod(addMod(r.x, r.y), addMod(t.x, t.y)), h), h1)
                val h5 = subMod(h3, h2)
                val h6 = addMod(h3, h2)
                val h7 = addMod(h1, h)
                val newX = mulMod(h4, h5)
                val newY = mulMod(h6, h7)
                val newZ = mulMod(h5, h6)
                val newT = mulMod(h4, h7)
                t = GroupElement(newX, newY, newZ, newT)

                // Double r
                val a = mulMod(r.x, r.x)
                val b = mulMod(r.y, r.y)
                val c = mulMod(r.z, r.z)
                val d = addMod(c, c)
                val e = subMod(FieldElement.zero, a)
                val f = addMod(r.x, r.y)
                val g = subMod(subMod(mulMod(f, f), a), b)
                val h8 = addMod(e, b)
                val i = subMod(h8, d)
                val j = subMod(e, b)
                val newX2 = mulMod(g, i)
                val newY2 = mulMod(h8, j)
                val newZ2 = mulMod(i, h8)
                val newT2 = mulMod(g, j)
                r = GroupElement(newX2, newY2, newZ2, newT2)

                cswap(r, t, bit)
            }
        }
        return r
    }
}
