package lambdas

/** ComposableLambdaImpl under the name that part of the code gives it: E0.c_2 over [block]. */
class ComposableLambda(key: Int, block: Any, tracked: Boolean) : E0.c_2(key, block, tracked)
