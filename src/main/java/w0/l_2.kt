package w0

/** Composer.Companion: [a] is Composer.Empty, the marker of an empty slot. */
object l_2 {
    @JvmField
    val a: Any = androidx.compose.runtime.Composer.Empty
}
