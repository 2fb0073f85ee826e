package browser

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

/** Advances the pager to the next page every 3.4 s, wrapping around, unless the user is scrolling. */
suspend fun autoRotateTabs(pagerState: PagerState, tabs: List<BrowserTab>) {
    delay(3400)
    while (true) {
        if (pagerState.isScrollInProgress) { delay(3400); continue }
        if (tabs.isNotEmpty()) {
            // Wraps to the first page after the last, e.g. page 4 of 5 tabs goes to 0.
            val idx = (pagerState.currentPage + 1) % tabs.size
            pagerState.animateScrollToPage(idx)
        }
        delay(3400)
    }
}
