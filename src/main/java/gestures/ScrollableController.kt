package gestures

import androidx.compose.foundation.gestures.ScrollableState

/** The ScrollableState that ScrollableState(consumeScrollDelta) makes, for the compiled Java. */
class ScrollableController(consumeScrollDelta: (Float) -> Float) : ScrollableState by ScrollableState(consumeScrollDelta)
