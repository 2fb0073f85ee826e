package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.wallet.ui4.WalletSetupStep
import kotlinx.coroutines.Job

/**
 * Handler selected by [kind]: kind 1 stores a new query and resets the dependent states,
 * cancelling the pending job; the others close the menu in [query] and open the state
 * that belongs to the chosen [WalletSetupStep].
 */
class OptionSelectionHandler(
    private val query: MutableState<Any?>,
    private val firstOption: MutableState<Any?>,
    private val secondOption: MutableState<Any?>,
    private val thirdOption: MutableState<Any?>,
    private val pendingJob: MutableState<Any?>,
    private val flag: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Returns Unit so it fits slots typed (Any?) -> Any?.
     */
    override fun invoke(order: Any?): Any? {
        when (kind) {
            // A new query invalidates earlier choices. The three options are cleared, and the
            // pending job is cancelled and dropped so it cannot write stale results.
            1 -> {
                val s = order as String
                query.value = s
                firstOption.value = null
                secondOption.value = null
                thirdOption.value = null
                val job = pendingJob.value as Job?
                job?.cancel(null)
                pendingJob.value = null
                flag.value = false
            }

            else -> {
                val wizardStep = order as WalletSetupStep
                query.value = false
                // Dispatches on ordinal, so reordering WalletSetupStep entries changes which state
                // opens. An ordinal past 4 throws.
                when (wizardStep.ordinal) {
                    0 -> firstOption.value = true
                    1 -> pendingJob.value = true
                    2 -> secondOption.value = true
                    3 -> flag.value = true
                    4 -> thirdOption.value = true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
