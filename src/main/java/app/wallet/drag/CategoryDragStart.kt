package app.wallet.drag

import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.NFTCategory
import haptics.HapticType

/** A long press on a category row: the row is picked up and its drag offset starts at zero. */
class CategoryDragStart(
    private val category: NFTCategory,
    private val view: View,
    private val selected: MutableState<NFTCategory?>,
    private val dragOffset: MutableFloatState,
) : (Any?) -> Unit {
    override fun invoke(start: Any?) {
        view.performHapticFeedback(HapticType.Medium.feedback)
        selected.value = category
        dragOffset.floatValue = 0f
    }
}
