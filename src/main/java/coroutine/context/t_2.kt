/*
 * Base type for Runnable-dispatching interceptors. Subclasses implement L, M simply calls L, and N
 * returns false only for C0_2 instances. O passes parallelism to N4.a_2.b and then wraps this
 * instance through N4.i. The get and minusKey methods answer both the plain
 * ContinuationInterceptor key and s_2 keys like b.
 */
package coroutine.context

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class t_2 :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    abstract fun L(context: CoroutineContext, block: Runnable)

    open fun M(context: CoroutineContext, block: Runnable) {
        L(context, block)
    }

    open fun N(): Boolean = this !is C0_2

    open fun O(parallelism: Int): t_2 {
        N4.a_2.b(parallelism)
        return N4.i(this, parallelism)
    }

    // Matches either a derived s_2 key or the interceptor key itself
    @Suppress("UNCHECKED_CAST")
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var found: CoroutineContext.Element? = null
        if (key is s_2) {
            val own = this.key
            // An s_2 key matches when it is this element's key or when its base key b is. A match
            // still yields null if the key's cast rejects this element.
            if (own === key || key.b === own) {
                val cast = key.a(this)
                if (cast != null) {
                    found = cast
                }
            }
        } else if (ContinuationInterceptor === key) {
            found = this
        }
        return found as E?
    }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is s_2) {
            val own = this.key
            // The result is empty only when the key matches and the cast accepts this element.
            // Otherwise the context is returned unchanged.
            if ((own === key || key.b === own) && key.a(this) != null) {
                return EmptyCoroutineContext
            }
        } else if (ContinuationInterceptor === key) {
            return EmptyCoroutineContext
        }
        return this
    }

    override fun toString(): String = "${javaClass.simpleName}@${A_2.k(this)}"

    companion object {
        /**
         * The base key of b is ContinuationInterceptor, which is every t_2's own key, so b matches
         * any t_2 that DispatcherElementCast accepts.
         */
        @JvmField val b = s_2(ContinuationInterceptor, DispatcherElementCast)
    }
}
