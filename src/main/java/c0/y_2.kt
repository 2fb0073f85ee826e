package c0

/** androidx.compose.foundation.layout.ColumnScope: the instances come from the layout. */
typealias y_2 = androidx.compose.foundation.layout.ColumnScope
