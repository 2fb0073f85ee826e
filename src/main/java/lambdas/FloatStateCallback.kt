package lambdas

/** The avatar zoom slider's change (kind 2): the new value becomes the zoom. */
class FloatStateCallback(private val zoom: w0.X_2, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        zoom.floatValue = value as Float
        return Unit
    }
}
