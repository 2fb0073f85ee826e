package app.wallet.ui3

import androidx.compose.ui.geometry.Offset
import app.briveno.wallet.core.models.Blockchain

/** A drag's start selects the item and clears the offset: ClickHandler's kind 1. */
typealias DragStartHandler = ClickHandler

/** A drag's end or cancel clears the selection and the offset. */
typealias DragStopHandler = ResetAnimationAction

/**
 * A drag's move: ContactAddressHandler's kind 1, handed the change and the amount as Compose
 * makes them from the ones L2.e_2.n passes (b1.r_2, O0.Offset).
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun DragMoveHandler(heights: G0.y_2<Int, Float>, items: List<*>, onMove: Function1<*, *>, offset: w0.X_2, active: w0.Y_2): (Any?, Any?) -> Unit {
    val move = ContactAddressHandler(heights, items as List<Blockchain>, onMove as (List<Blockchain>) -> Unit, offset, active)
    return { change, amount ->
        val packed = (amount as O0.Offset).a_3
        move((change as b1.r_2).change, Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())))
    }
}
