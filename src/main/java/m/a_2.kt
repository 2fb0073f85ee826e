package m

/** The database's query Executor. */
typealias a_2 = java.util.concurrent.Executor
