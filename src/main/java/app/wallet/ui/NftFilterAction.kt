/*
 * Handles a filter callback in one of two modes, chosen by the constructor used. The category
 * constructor sets kind 0 and adds or removes an NFTCategory from the selected set. The blockchain
 * constructor sets kind 1 and either commits or expands a Blockchain. Fields that belong to the
 * other mode stay null, so each branch dereferences only its own fields with !!.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import app.ui.actions.AppViewModel
import app.wallet.ui4.ResetValueAfterDelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class NftFilterAction private constructor(
    private val kind: Int,
    private val requireConfirm: Boolean,
    private val scope: CoroutineScope,
    private val categoriesState: MutableState<Set<NFTCategory>>?,
    private val category: NFTCategory?,
    private val viewModel: AppViewModel?,
    private val blockchainState: MutableState<Blockchain?>?,
    private val jobState: MutableState<Job?>?,
    private val chainState: MutableState<Blockchain?>?,
) : (Any?) -> Unit {

    constructor(
        requireConfirm: Boolean,
        category: NFTCategory,
        scope: CoroutineScope,
        categoriesState: MutableState<Set<NFTCategory>>,
        viewModel: AppViewModel,
    ) : this(0, requireConfirm, scope, categoriesState, category, viewModel, null, null, null)

    constructor(
        requireConfirm: Boolean,
        blockchainState: MutableState<Blockchain?>,
        jobState: MutableState<Job?>,
        chainState: MutableState<Blockchain?>,
        scope: CoroutineScope,
    ) : this(1, requireConfirm, scope, null, null, null, blockchainState, jobState, chainState)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // In this mode p1 must be a Boolean. When requireConfirm is set, an off value is
                // ignored. The new set is saved by NftCategorySaver in a new coroutine and is not
                // written to categoriesState here. Example: with {A} selected and category B,
                // on=true gives {A, B}, and on=false gives {A}.
                val on = p1 as Boolean
                if (!requireConfirm || on) {
                    val selected = categoriesState!!.value
                    val next = if (on) selected + category!! else selected - category!!
                    scope.launch { NftCategorySaver(viewModel!!, next).run() }
                }
            }
            else -> {
                val bc = p1 as Blockchain
                val chip = blockchainState!!; val job = jobState!!; val expanded = chainState!!
                // In confirm mode the chain is written to the chip state, any pending job is
                // cancelled and cleared, and the expanded chain is collapsed.
                if (requireConfirm) {
                    chip.value = bc; job.value?.cancel(null); job.value = null
                    expanded.value = null
                } else {
                    // Otherwise, tapping the chain that is already expanded collapses it. Tapping
                    // another chain expands it and starts ResetValueAfterDelay, which is stored in
                    // jobState so the next tap cancels it first.
                    job.value?.cancel(null)
                    if (expanded.value == bc) {
                        expanded.value = null; job.value = null
                    } else {
                        expanded.value = bc; job.value = scope.launch { ResetValueAfterDelay(expanded).run() }
                    }
                }
            }
        }
    }
}
