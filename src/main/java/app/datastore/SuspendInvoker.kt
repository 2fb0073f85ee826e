package app.datastore

/** Runs [block] as a suspending call and returns its result. */
class SuspendInvoker(private val block: StoreBlock) {

    /**
     * Exceptions thrown by [block] reach the caller unchanged.
     */
    suspend operator fun invoke(): Any? = block()
}
