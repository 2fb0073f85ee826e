package app.wallet.util

/** An action that the screens run; as a function it runs [run]. */
interface Action : () -> Unit {
    fun run()

    override fun invoke() = run()
}

/** A callback of two values. */
interface BiCallback {
    operator fun invoke(first: Any?, second: Any?): Any?
}
