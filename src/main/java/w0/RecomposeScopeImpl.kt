package w0

import androidx.compose.runtime.ScopeUpdateScope

/**
 * RecomposeScopeImpl as endRestartGroup returns it. The decompiled code stores its restart lambda
 * in [d]; the real scope calls it through a wrapped composer.
 */
class RecomposeScopeImpl(scope: ScopeUpdateScope) {
    @JvmField
    var d: Any? = null

    init {
        scope.updateScope { c, changed -> d?.let { o_2.lambda(it) as Function2<Any?, Any?, Any?> }?.invoke(c, changed) }
    }
}
