package app.wallet.ui4

/** A remembered click handler: runs [action]; [kind] tells the composable that made it apart. */
class ComposeActionLambda(private val action: () -> Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
