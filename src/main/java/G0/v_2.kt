package G0

/** androidx.compose.runtime.snapshots.SnapshotStateList: the instance comes from mutableStateListOf. */
typealias v_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
