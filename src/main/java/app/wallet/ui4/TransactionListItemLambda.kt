/*
 * Draws one transaction row from danglingMetadata for the index passed in p1, with a click action
 * that calls fetchIntentPayload on that transaction. A faint divider follows for every index below
 * the value m4.m_2.f0 returns for the list.
 */
package app.wallet.ui4

import theme.AppColors
import theme.ThemeLocals

internal class TransactionListItemLambda(
    private val danglingMetadata: List<app.briveno.wallet.core.services.TONAPIClient.TONTransaction>,
    private val preferredShardId: Boolean,
    private val fetchIntentPayload: (Any?) -> Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        itemScope: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val index = (p1 as Number).toInt()
        val composer = p2 as w0.o_2
        val changed = (p3 as Number).toInt()
        // Folds whether the index changed into the change flags
        val dirty = if ((changed and 0x30) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
        // The row is skipped only when the masked bits equal 144 (0x80 and 0x10 set, 0x01 clear)
        // and C() is true. For example, changed 0 with e(index) false gives dirty 16, which masks
        // to 16, so the row is drawn.
        if ((dirty and 0x91) == 144 && composer.C()) {
            composer.Q()
        } else {
            // danglingMetadata[index] throws IndexOutOfBoundsException if the index is outside the
            // list.
            val transaction = danglingMetadata[index]
            composer.V(1641617398)
            val inputsChanged = composer.g(fetchIntentPayload) or composer.i(transaction)
            var remembered = composer.L()
            if (inputsChanged || remembered === w0.l_2.a) {
                // The click lambda captures the current transaction, so it is rebuilt whenever
                // g(fetchIntentPayload) or i(transaction) is true.
                remembered = { fetchIntentPayload(transaction) }
                composer.f0(remembered)
            }
            val onClick = remembered as () -> Any?
            composer.q(false)
            TransactionRows.TransactionRow(transaction, preferredShardId, onClick, composer, 0)
            // Divider between items, not after the last one
            if (index < m4.m_2.f0(danglingMetadata)) {
                val dividerModifier = androidx.compose.foundation.layout.a_2.k(I0.l_2.a, 12f, 0.0f, 2)
                val thickness = 0.5f
                composer.V(1420116875)
                val darkColor = AppColors.mutedDark
                val lightColor = AppColors.mutedLight
                composer.V(-261622641)
                val color = if (!(composer.l(ThemeLocals.LocalDarkTheme) as Boolean)) lightColor else darkColor
                composer.q(false)
                composer.q(false)
                s0.I_2.b(dividerModifier, thickness, P0.w_2.c(0.12f, color), composer, 54, 0)
            }
        }
        return Unit
    }
}
