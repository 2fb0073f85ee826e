package lambdas

/** The avatar zoom's − (kind 1) and + (kind 2) buttons: a step of 0.3, kept within 1 to 3 as the pinch keeps it. */
class FloatStateAction(private val zoom: w0.X_2, val kind: Int) : y4.a_2 {
    override fun a(): Any {
        zoom.floatValue = (zoom.floatValue + if (kind == 1) -0.3f else 0.3f).coerceIn(1f, 3f)
        return Unit
    }
}
