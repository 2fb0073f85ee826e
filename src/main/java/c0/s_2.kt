package c0

/** androidx.compose.foundation.layout.BoxScope: the instances come from the layout. */
typealias s_2 = androidx.compose.foundation.layout.BoxScope
