/*
 * Draws the refresh indicator through showProgressBar, reading isRefreshing and indicatorOffset
 * each time it is invoked.
 */
package app.wallet.ui4

/** Pull-to-refresh box content that draws the refresh indicator. */
class PullToRefreshContent(
    val pullToRefreshState: u0.s_2,
    val color: Long,
    val strokeWidth: Float,
    val isRefreshing: w0.U_2<Boolean>,
    val indicatorOffset: w0.L0_2<Float>,
) : (c0.s_2, w0.o_2, Int) -> Unit {

    override fun invoke(boxScope: c0.s_2, composer: w0.o_2, changed: Int) {
        var flags = changed
        // When the low two bits are clear, 4 or 2 is added depending on composer.g(boxScope). For
        // example, changed 0 with false gives flags 2.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.g(boxScope)) 4 else 2
        }
        // Skips the content when nothing it reads has changed.
        if ((flags and 0x13) == 18 && composer.C()) {
            composer.Q()
        } else {
            // Keeps bits 0x2, 0x4 and 0x8 of flags and adds 0x30000. Flags 2 gives 0x30002, since
            // 2 and 0x13 is 2, not 18, so this branch runs.
            showProgressBar(
                boxScope,
                pullToRefreshState,
                isRefreshing.value,
                indicatorOffset.value,
                color,
                strokeWidth,
                composer,
                (flags and 0xe) or 0x30000,
            )
        }
    }
}
