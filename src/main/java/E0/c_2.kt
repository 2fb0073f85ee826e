package E0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * androidx.compose.runtime.internal.ComposableLambdaImpl as the decompiled code calls it (its
 * Function3 invoke is `b`): hands each call on to the real composable lambda [lambda], whose block
 * is a decompiled one that gets Compose's composer wrapped (see w0.o_2.lambda).
 */
open class c_2(@JvmField val lambda: ComposableLambda) : y4.e_2, y4.Function3,
    Function4<Any?, Any?, Any?, Any?, Any?>, Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    constructor(key: Int, block: Any, tracked: Boolean) :
        this(composableLambdaInstance(key, tracked, w0.o_2.lambda(block)))

    override fun invoke(c: Any?, changed: Any?): Any? = lambda.invoke(c as Composer, changed as Int)

    override fun b(p1: Any?, c: Any?, changed: Any?): Any? = lambda.invoke(p1, c as Composer, changed as Int)

    override fun invoke(p1: Any?, p2: Any?, c: Any?, changed: Any?): Any? =
        lambda.invoke(p1, p2, c as Composer, changed as Int)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Any?, changed: Any?): Any? =
        lambda.invoke(p1, p2, p3, c as Composer, changed as Int)

    override fun equals(other: Any?) = other is c_2 && other.lambda == lambda
    override fun hashCode() = lambda.hashCode()
}
