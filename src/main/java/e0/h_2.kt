package e0

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * androidx.compose.foundation.lazy.grid.LazyGridScope: the scope that a lazy grid hands to its
 * content, wrapped (`h_2(scope)`; the interface is sealed), with its items call as the compiled code makes it.
 */
class h_2(@JvmField val base: LazyGridScope) {
    /** items(count, key, span, contentType, itemContent); [itemContent] gets the item scope and the index. */
    @Suppress("UNCHECKED_CAST")
    fun d1(count: Int, key: ((Int) -> Any)?, span: (LazyGridItemSpanScope.(Int) -> GridItemSpan)?, contentType: (Int) -> Any?, itemContent: E0.c_2) =
        base.items(count, key, span, contentType, itemContent.lambda as @Composable LazyGridItemScope.(Int) -> Unit)
}
