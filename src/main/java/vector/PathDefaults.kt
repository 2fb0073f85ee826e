package vector

/** androidx.compose.ui.graphics.vector.VectorKt: the default fill type (NonZero). */
object PathDefaults {
    @JvmField
    val defaultFillType: Int = V0.G_2.a
}
