package app.wallet.screens

/** A text field's change (kind 10): the new text becomes the state's value. */
class StateLambda(private val state: w0.U_2<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}
