package app.wallet.ui3

/** The name sheet's Save (kind 0): hands the typed name to [onSave]. */
class SubmitLambda(private val onSave: (Any?) -> Any?, private val nameState: w0.U_2<Any?>, val kind: Int) : y4.a_2 {
    override fun a(): Any? = onSave(nameState.value)
}
