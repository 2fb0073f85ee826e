package h1

import androidx.compose.ui.layout.IntrinsicMeasureScope

/** IntrinsicMeasureScope: wraps the scope that an intrinsic measurement hands in. */
class P_2(scope: IntrinsicMeasureScope) : IntrinsicMeasureScope by scope
