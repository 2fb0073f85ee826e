package V0

/** androidx.compose.ui.graphics.vector.VectorKt: [a] is DefaultFillType (NonZero). */
object G_2 {
    @JvmField
    val a: Int = 0
}
