package G0

/** androidx.compose.runtime.snapshots.SnapshotStateMap: the instance comes from mutableStateMapOf. */
typealias y_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
