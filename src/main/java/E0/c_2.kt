package E0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * androidx.compose.runtime.internal.ComposableLambdaImpl: a composable lambda whose block is a
 * decompiled one; Compose's composer reaches the block wrapped (see w0.o_2.lambda).
 */
class c_2(@JvmField val lambda: ComposableLambda) : ComposableLambda by lambda, l4.c_2 {
    constructor(key: Int, block: Any, tracked: Boolean) :
        this(composableLambdaInstance(key, tracked, w0.o_2.lambda(block)))

    override fun equals(other: Any?) = other is c_2 && other.lambda == lambda
    override fun hashCode() = lambda.hashCode()
}
