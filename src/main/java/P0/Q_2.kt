package P0

/** androidx.compose.ui.graphics.GraphicsLayerScope: the instance comes from graphicsLayer. */
typealias Q_2 = androidx.compose.ui.graphics.GraphicsLayerScope
