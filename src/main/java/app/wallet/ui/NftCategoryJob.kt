/*
 * Provides the suspend pointer-input handler for one NFT category row. Each call passes the scope
 * to L2.e_2.n, together with a Z.F_2 built from a CategoryDragStart, a CategoryDragEnd, a
 * StateActions and a CategoryDragMove. Every one of these callbacks is given selectedFlow, and all
 * but CategoryDragMove also get the same state, so they act on shared values rather than on
 * copies.
 */
package app.wallet.ui

import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.NFTCategory
import app.ui.actions.AppViewModel
import app.ui.actions.CategoryDragEnd
import app.ui.actions.ActionRunnable as StateActions
import browser.WalletActionHandler as CategoryDragStart
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class NftCategoryJob(
    private val category: NFTCategory,
    private val view: View,
    private val state: MutableState<NFTCategory?>,
    private val selectedFlow: w0.X_2,
    private val coroutineScope: CoroutineScope,
    private val chainState: MutableState<List<NFTCategory>>,
    private val flowState: w0.X_2,
    private val viewModel: AppViewModel,
) : suspend (b1.D_2) -> Unit {
    /** The pointerInput block of a category row; [completion] is unused. */
    constructor(
        category: NFTCategory, view: View, state: MutableState<NFTCategory?>, selectedFlow: w0.X_2, coroutineScope: CoroutineScope,
        chainState: MutableState<List<NFTCategory>>, flowState: w0.X_2, viewModel: AppViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(category, view, state, selectedFlow, coroutineScope, chainState, flowState, viewModel)

    /**
     * Lets an instance be used directly as the suspend lambda that the row expects; the call goes
     * straight to run.
     */
    override suspend fun invoke(scope: b1.D_2) = run(scope)

    suspend fun run(scope: b1.D_2) {
        L2.e_2.n(
            scope,
            Z.F_2(
                CategoryDragStart(category, view, state as MutableState<Any?>, selectedFlow),
                CategoryDragEnd(coroutineScope, chainState, state, flowState, selectedFlow, viewModel),
                StateActions(8, state, selectedFlow),
                CategoryDragMove(selectedFlow),
                null,
            ),
        )
    }
}
