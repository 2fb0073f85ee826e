package A

/**
 * Two library classes that the shrinker merged into one, both holding their data in [b]: the
 * vector PathParser (its node data buffer) and DragAndDropEvent (the android DragEvent it wraps).
 */
class l_2(kind: Int, flag: Boolean) {
    @JvmField
    var b: Any? = null
}
