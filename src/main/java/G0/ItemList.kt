package G0

import androidx.compose.runtime.snapshots.SnapshotStateList

/** A Compose SnapshotStateList as the compiled screens hold it. */
class ItemList<T>(@JvmField val list: SnapshotStateList<T>) : MutableList<T> by list
