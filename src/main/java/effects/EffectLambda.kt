package effects

/** A slide distance (kind 0): a third of the size, the other way. */
class EffectLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(size: Any?): Any? = -(size as Int) / 3
}
