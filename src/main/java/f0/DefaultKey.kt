package f0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey

/** Compose's DefaultLazyKey: the key of an item whose interval has no key factory. */
@OptIn(ExperimentalFoundationApi::class)
fun DefaultKey(index: Int): Any = getDefaultLazyLayoutKey(index)
