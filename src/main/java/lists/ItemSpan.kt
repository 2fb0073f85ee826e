package lists

import androidx.compose.foundation.lazy.grid.GridItemSpan

/** GridItemSpan. */
fun ItemSpan(span: Int): GridItemSpan = GridItemSpan(span)
