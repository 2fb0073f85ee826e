package J2

/** A click that hands the captured [key] to [onSelect] (kind 15: an option of an option sheet). */
class CapturedAction(private val kind: Int, private val onSelect: (Any?) -> Unit, private val key: Any?) : () -> Any? {
    override fun invoke(): Any? {
        onSelect(key)
        return Unit
    }
}
