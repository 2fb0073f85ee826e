package u2

/** Room's TransactionExecutor, an Executor. */
typealias v_2 = java.util.concurrent.Executor
