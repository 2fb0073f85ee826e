/*
 * Delivers one result to a destination chosen by kind. Kind 0 forwards it to a wrapped listener.
 * Kind 1 hands it to a t_2 target and substitutes Q1.f_2(-3) when the result is null. Any other
 * kind treats target as a String key: it takes that key's listener list out of the pending map
 * under a lock, then calls every listener in the list with the result.
 */
package app.listener

import java.util.ArrayList
import l0.t_2

class ResultListener : S1.a_2<Any?> {
    @JvmField val kind: Int
    @JvmField var target: Any? = null

    constructor() {
        this.kind = 0
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(result: Any?) {
        when (kind) {
            0 -> {
                // The no-argument constructor leaves target null, so a kind 0 instance built that
                // way always throws here.
                if (target == null) throw NullPointerException("Listener is not set.")
                (target as S1.a_2<Any?>).a(result)
            }
            1 -> {
                val typefaceResult = result as Q1.f_2?
                (target as t_2).x(typefaceResult ?: Q1.f_2(-3))
            }
            else -> {
                val typefaceResult = result as Q1.f_2?
                val listeners: ArrayList<*>
                // Takes the pending listeners for this key out of the shared map
                synchronized(Q1.g_2.c) {
                    val pending = Q1.g_2.d
                    // When no list is stored for the key, this returns without notifying anyone.
                    // The list is removed while the lock is held, so only one caller can take a
                    // given list.
                    listeners = pending.get(target as String) as ArrayList<*>?
                        ?: return
                    pending.remove(target as String)
                }
                // The loop runs after the synchronized block ends, so no listener is called while
                // the lock is held.
                for (i in 0 until listeners.size) {
                    (listeners[i] as S1.a_2<Any?>).a(typefaceResult)
                }
            }
        }
    }
}
