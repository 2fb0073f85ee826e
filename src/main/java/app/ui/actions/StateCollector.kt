/*
 * A FlowCollector whose emit acts on target according to kind. AppStateCollectorCoroutine uses
 * kind 0 to copy each emitted LanguageOption into AppViewModel.languageState. Kind 1 keeps a
 * single value in a Ref holder. The else branch does nothing below API 34. The suppression is
 * needed to reach the internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.actions

import android.os.Build
import android.view.View
import app.wallet.query.LanguageOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class StateCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ) {
        when (kind) {
            0 -> {
                val language = value as LanguageOption
                (target as AppViewModel).languageState.value = language
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as Ref.ObjectRef<Any?>
                holder.element = value
                // Throwing stops collection right after the first emitted value, leaving that
                // value in holder.element.
                throw AbortFlowException(this)
            }
            2 -> {
                ((target as K4.p_2) as K4.o_2).d.c(value)
            }
            3 -> {
                val store = target as app.datastore.P_2
                if (store.g.I() !is app.datastore.Q_2) {
                    app.datastore.P_2.b(store, true)
                }
            }
            4 -> {
                (target as i1.C0_2).a.i((value as Number).toFloat())
            }
            else -> {
                val owner = target as l0.t_2
                if (Build.VERSION.SDK_INT >= 34) {
                    l0.h_2.a.a(owner.n(), owner.b as View)
                }
            }
        }
    }
}
