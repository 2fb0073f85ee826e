package h1

import androidx.compose.ui.node.DelegatableNode

/** The drag-and-drop target node's type: a node of the modifier chain (DelegatableNode). */
interface l_2 : DelegatableNode
