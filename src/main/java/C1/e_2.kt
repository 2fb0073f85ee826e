package C1

/** androidx.compose.ui.unit.Dp boxed, as the decompiled code keeps it in a state: its value is [a]. */
class e_2(@JvmField val a: Float) {
    /** Dp.value */
    val value: Float get() = a
}
