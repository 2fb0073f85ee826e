package b1

/** androidx.compose.ui.input.pointer.PointerInputScope: the instances come from pointerInput. */
typealias D_2 = androidx.compose.ui.input.pointer.PointerInputScope
