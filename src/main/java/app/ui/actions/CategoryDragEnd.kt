/*
 * Ends a category drag when called: it finds the dragged category's index, turns the drag offset
 * into a target index, and puts the reordered list into the shared list state. A coroutine on the
 * given scope then stores the new order. The selection and the offset are reset last.
 */
package app.ui.actions

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.NFTCategory
import app.wallet.ui.ItemListUpdateJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A dropped category row: it moves to the row its offset reached (whole rows of [rowHeight]), the
 * new order is stored, and the drag ends.
 */
class CategoryDragEnd(
    private val scope: CoroutineScope,
    private val categories: MutableState<List<NFTCategory>>,
    private val selected: MutableState<NFTCategory?>,
    private val rowHeight: MutableFloatState,
    private val dragOffset: MutableFloatState,
    private val viewModel: AppViewModel,
) : () -> Unit {
    override fun invoke() {
        val category = selected.value
        val list = categories.value
        val from = if (category != null) list.indexOf(category) else -1
        if (from >= 0 && rowHeight.floatValue > 0f) {
            // The offset divided by the row height and cut toward zero gives the rows moved. For
            // example, 130 over rows of 60 is 2, so index 1 lands at 3; the result is clamped to
            // the list's ends.
            val to = ((dragOffset.floatValue / rowHeight.floatValue).toInt() + from).coerceIn(0, list.lastIndex)
            if (to != from) {
                val order = ArrayList<Any?>(list).apply { add(to, removeAt(from)) }
                @Suppress("UNCHECKED_CAST")
                categories.value = order as List<NFTCategory>
                scope.launch { ItemListUpdateJob(viewModel, order).run() }
            }
        }
        // This reset also runs for a drop with no selection, zero row height or no move, so every
        // drop ends the drag.
        selected.value = null
        dragOffset.floatValue = 0f
    }
}
