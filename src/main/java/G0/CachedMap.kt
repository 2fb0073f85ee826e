package G0

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** A Compose SnapshotStateMap as the compiled screens hold it. */
class CachedMap<K, V>(@JvmField val map: SnapshotStateMap<K, V>) : MutableMap<K, V> by map
