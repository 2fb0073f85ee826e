package b1

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** AwaitPointerEventScope: wraps the scope that awaitPointerEventScope hands in. */
class B_2(scope: AwaitPointerEventScope) : AwaitPointerEventScope by scope
