/*
 * Carries a material3 SliderColors as ten packed Long colours and rebuilds it. The secondary
 * constructor packs each colour, and colors() unpacks them into a new SliderColors in the same
 * order. Packing keeps all 64 bits, so a round trip gives equal colours.
 */
package s0

import androidx.compose.material3.SliderColors
import androidx.compose.ui.graphics.Color

/** androidx.compose.material3.SliderColors with its ten colours packed, as the compiled code reads and builds them. */
class U0_2(
    @JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long,
    @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long, @JvmField val i: Long, @JvmField val j: Long,
) {
    /**
     * The order is thumb, active track, active tick, inactive track, inactive tick, then the five
     * disabled colours in the same order. colors() passes a to j back in that order.
     */
    constructor(colors: SliderColors) : this(
        colors.thumbColor.packed, colors.activeTrackColor.packed, colors.activeTickColor.packed, colors.inactiveTrackColor.packed,
        colors.inactiveTickColor.packed, colors.disabledThumbColor.packed, colors.disabledActiveTrackColor.packed,
        colors.disabledActiveTickColor.packed, colors.disabledInactiveTrackColor.packed, colors.disabledInactiveTickColor.packed,
    )

    /** The library's SliderColors of these values. */
    fun colors() = SliderColors(color(a), color(b), color(c), color(d), color(e), color(f), color(g), color(h), color(i), color(j))

}

/**
 * The ULong bits are kept as a Long; colours with the top bit set become negative, which color()
 * undoes.
 */
private val Color.packed: Long get() = value.toLong()

/**
 * Reverses packed: the Long's bits become the ULong value of the Color.
 */
private fun color(packed: Long) = Color(packed.toULong())
