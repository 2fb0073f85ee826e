/*
 * Draws a thin divider and a column of 48dp rows, each with a drag handle, the item's text and a
 * switch. A long press on a row starts a drag. Finger travel adds up in a shared offset, and each
 * time it covers whole rows the item moves within the shared items list, so the list reorders
 * while the drag is still going. On release the latest onReorder gets a copy of the list, while a
 * cancel only resets the drag state. Switch state is read from states, keyed by the item's
 * toString().
 */
package reorder

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import Z0.WalletUiUtils
import theme.dividerColor
import theme.textPrimary
import theme.textSecondary

/** The line that opens the reorder list. */
@Composable
fun ReorderHeader() {
    // A 1dp line in the divider colour, indented 48dp from the start.
    Box(Modifier.fillMaxWidth().padding(start = 48.dp).height(1.dp).background(dividerColor()))
}

/**
 * The long-press reorder list with a switch per item: an item held, then moved, trades places with
 * each row it passes; on release [onReorder] gets the new order. Each switch hands [onToggle] the
 * item's name and value, except that the last item switched on stays on.
 */
@Composable
fun <T> ReorderableContactList(
    items: SnapshotStateList<T>,
    states: SnapshotStateMap<String, Boolean>,
    onReorder: (List<T>) -> Unit,
    onToggle: (String, Boolean) -> Unit,
) {
    // The row height in pixels, matching the 48dp Row below, so an offset in pixels divided by it
    // gives the number of whole rows crossed.
    val rowHeight = with(LocalDensity.current) { 48.dp.toPx() }
    // The gesture coroutine restarts only when its item changes, so it reads onReorder through
    // this state to always call the newest lambda.
    val reordered by rememberUpdatedState(onReorder)
    // The item being dragged, or null; only the row whose item equals it gets the vertical
    // translation.
    var dragged by remember { mutableStateOf<T?>(null) }
    // Pixels of vertical drag not yet turned into a move; it is reset to 0 on start, end and
    // cancel.
    var offset by remember { mutableFloatStateOf(0f) }
    Column(Modifier.fillMaxWidth()) {
        items.forEach { item ->
            key(item) {
                // The text shown, the key into states, and the name passed to onToggle.
                val name = item.toString()
                Row(
                    Modifier.fillMaxWidth().height(48.dp)
                        .graphicsLayer { translationY = if (dragged == item) offset else 0f }
                        .pointerInput(item) {
                            // The drag only begins after a long press, so plain scrolls or taps on
                            // a row do not move it.
                            detectDragGesturesAfterLongPress(
                                onDragStart = { dragged = item; offset = 0f },
                                onDragEnd = { dragged = null; offset = 0f; reordered(items.toList()) },
                                onDragCancel = { dragged = null; offset = 0f },
                            ) { change, amount ->
                                change.consume()
                                // Example: with rowHeight 144 and offset 300, (300/144).toInt() is
                                // 2, so from 1 gives to 3. An offset of -150 gives -1, since toInt
                                // truncates toward zero.
                                offset += amount.y
                                // The index is looked up on every drag event, because earlier
                                // moves in this drag have changed it.
                                val from = items.indexOf(item)
                                // coerceIn keeps the target within the list, so dragging past
                                // either end parks the item at the first or last place.
                                val to = (from + (offset / rowHeight).toInt()).coerceIn(0, items.lastIndex)
                                if (to != from) {
                                    // The item is removed and then re-inserted at to, so it ends
                                    // at index to. For example, [a,b,c,d] from 1 to 3 becomes
                                    // [a,c,d,b].
                                    items.add(to, items.removeAt(from))
                                    // The offset is reduced by the rows moved, so the translation
                                    // now counts from the new slot and the row stays under the
                                    // finger. In the example, 300 − 2·144 leaves 12.
                                    offset -= (to - from) * rowHeight
                                }
                            }
                        }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.DragHandle, null, Modifier.size(20.dp), tint = textSecondary())
                    Text(name, Modifier.weight(1f).padding(start = 12.dp), color = textPrimary())
                    // Switching on always reaches onToggle. Switching off reaches it only while
                    // more than one entry in states is true, so the last true entry cannot be
                    // cleared here. This code never writes states itself.
                    WalletUiUtils.ToggleSwitch(states[name] == true, { if (it || states.count { e -> e.value } > 1) onToggle(name, it) })
                }
            }
        }
    }
}
