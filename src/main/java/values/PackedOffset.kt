package values

import androidx.compose.ui.unit.IntOffset

/** The IntOffset of a packed value (see units.Offsets). */
fun PackedOffset(packed: Long): IntOffset = IntOffset((packed shr 32).toInt(), packed.toInt())
