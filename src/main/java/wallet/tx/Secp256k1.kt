package wallet.tx

import app.wallet.hd.BasePointSource
import java.math.BigInteger
import org.bouncycastle.math.ec.ECPoint

/** The secp256k1 curve spec, its generator and order, for Bitcoin signing and Taproot keys. */
object Secp256k1 {
    val params: Lazy<Any?> = lazy(BasePointSource(4))
    private val generator: Lazy<Any?> = lazy(BasePointSource(5))
    private val curveOrder: Lazy<Any?> = lazy(BasePointSource(6))

    val G: ECPoint get() = generator.value as ECPoint
    val order: BigInteger get() = curveOrder.value as BigInteger

    /** [value] as 32 big-endian bytes, left-padded with zeros. */
    fun toBytes32(value: BigInteger): ByteArray {
        val raw = value.toByteArray()
        return if (raw.size >= 32) raw.copyOfRange(raw.size - 32, raw.size)
        else ByteArray(32 - raw.size) + raw
    }
}
