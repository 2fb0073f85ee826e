package app.wallet.ui4

import androidx.compose.foundation.lazy.LazyListState

class BalancePollLoop(
    private val retries: Int,
    private val owner: LazyListState,
) {
    /**
     * Nothing happens when retries is zero or negative.
     */
    suspend operator fun invoke() {
        // Scrolls back to the first item once there is at least one.
        if (retries > 0) {
            owner.animateScrollToItem(0)
        }
    }
}
