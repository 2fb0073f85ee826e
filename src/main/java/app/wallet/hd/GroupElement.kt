/*
 * Holds a point as four field elements in extended coordinates; deepCopy copies each element, and
 * IDENTITY is the neutral point x=0, y=1, z=1, t=0.
 */
package app.wallet.hd

data class GroupElement(
    val x: FieldElement,
    val y: FieldElement,
    val z: FieldElement,
    val t: FieldElement
) {
    fun deepCopy(): GroupElement = GroupElement(x.copy(), y.copy(), z.copy(), t.copy())

    override fun toString(): String = "ExtPoint(x=$x, y=$y, z=$z, t=$t)"

    companion object {
        val IDENTITY = GroupElement(
            x = FieldElement.ZERO.copy(),
            y = FieldElement.ONE.copy(),
            z = FieldElement.ONE.copy(),
            t = FieldElement.ZERO.copy()
        )
    }
}
