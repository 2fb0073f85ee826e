/*
 * Builds a bottom sheet body for Compose, called with a sheet scope, the composer and a change
 * mask. It lays out a column, opens a round badge box inside it for the icon, then returns to the
 * column for the title, the message card, the tappable value row and a confirm button, with fixed
 * spacers between them. The confirm callback is wrapped once and stored through composer.f0, so
 * the click action is only rebuilt when a different onConfirm instance arrives.
 */
package app.wallet.ui3

import app.wallet.ui.ButtonLabelContent
import app.wallet.ui2.TextContent
import s0.v1_2
import s0.w1_2
import s0.x1_2

/** Bottom sheet body: icon, title, message card, value row and a full-width button. */
class AddressSheetContent(
    private val title: String,
    private val value: String,
    private val onValueClick: () -> Unit,
    private val onConfirm: () -> Unit,
    private val message: String,
    private val busy: Boolean,
) : (c0.y_2, w0.o_2, Int) -> Unit {

    override fun invoke(sheetScope: c0.y_2, composer: w0.o_2, changed: Int) {
        // The masked value is 16 only when bit 4 of changed is set and bit 0 is clear: changed 16
        // or 48 passes this test, 17 does not. The else branch, which emits all the content, is
        // skipped only when composer.C() is also true.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val modifier = I0.l_2.a
            val columnModifier = c0.c_2.g(
                androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 24f, 0.0f, 2
                    ),
                    0.0f, 0.0f, 0.0f, 32f, 7
                )
            )
            val horizontalAlignment = I0.b_2.p
            val columnPolicy = c0.v_2.a(c0.j_2.c, horizontalAlignment, composer, 48)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = I0.a_2.d(columnModifier, composer)
            // constructor and the four setters read here are reused for the badge box below, so
            // both nodes are filled by the same steps.
            val constructor = h1.i.b
            composer.Z()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = h1.i.e
            w0.d_2.X(columnPolicy, composer, setMeasurePolicy)
            val setLocals = h1.i.d
            w0.d_2.X(columnLocals, composer, setLocals)
            val setKeyHash = h1.i.f
            // The key-hash setter runs only when composer.O is true or composer.L() differs from
            // the hash read before the node was opened.
            if (composer.O || composer.L() != columnKeyHash) {
                A.n_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = h1.i.c
            w0.d_2.X(columnMaterialized, composer, setModifier)

            // Round icon badge
            val badgeModifier = androidx.compose.foundation.a_2.b(
                Z0.c_2.L(androidx.compose.foundation.layout.c_2.i(modifier, 56f), i0.e_2.a),
                P0.w_2.c(0.12f, D.i.Q(composer)),
                P0.N_2.a_3
            )
            // The box repeats the column's node steps in the same order: read hash and locals,
            // build the modifier, open with Z, create or reuse, then write the policy, the locals,
            // the hash if needed, and the modifier.
            val boxPolicy = c0.o_2.e(I0.b_2.e, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxMaterialized = I0.a_2.d(badgeModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.i0()
            }
            w0.d_2.X(boxPolicy, composer, setMeasurePolicy)
            w0.d_2.X(boxLocals, composer, setLocals)
            if (composer.O || composer.L() != boxKeyHash) {
                A.n_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            w0.d_2.X(boxMaterialized, composer, setModifier)
            val icon = p0.a_2.k()
            val iconTint = D.i.Q(composer)
            s0.E_2.b(icon, null, androidx.compose.foundation.layout.c_2.i(modifier, 28f), iconTint, composer, 432, 0)
            // This q(true) ends the box, so the spacer and title that follow are emitted in the
            // column, not inside the badge.
            composer.q(true)

            c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 16f), composer)
            val titleStyle = q1.H_2.a((composer.l(x1_2.a) as w1_2).g, 0L, 0L, v1.z_2.h, null, 0L, 0L, null, null, 16777211)
            val titleColor = D.i.Q(composer)
            val textAlign = B1.i(3)
            v1_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65018)
            // gap serves the spacer after the title and the one after the value row, and is also
            // passed with the message card. From icon to button the spacers run 16, 12, 20, 12.
            val gap = 12f
            c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer)
            Z0.c_2.q(null, gap, E0.h_2.b(1519388534, TextContent(message, 1), composer), composer, 432, 1)
            c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 20f), composer)
            val valueColor = D.i.Q(composer)
            Z4.d_2.f(value, valueColor, null, null, 0, onValueClick, composer, 0)
            c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer)

            // Confirm button; the click action is remembered per onConfirm instance
            val buttonModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            composer.V(2034931889)
            val confirm = onConfirm
            val confirmChanged = composer.g(confirm)
            var remembered = composer.L()
            // A new DelegatingAction is built and stored only when composer.g reports a different
            // onConfirm or the slot still holds the w0.l_2.a marker. Otherwise the earlier action
            // is reused, so the button gets the same callback while onConfirm is unchanged.
            if (confirmChanged || remembered === w0.l_2.a) {
                remembered = DelegatingAction(confirm, 13)
                composer.f0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            composer.q(false)
            Z0.c_2.h(
                Z0.c_2.Z(buttonModifier, false, null, onClick, 3),
                0.0f,
                E0.h_2.b(-1710220334, ButtonLabelContent(busy, 1), composer),
                composer,
                384,
                2
            )
            // Closes the column opened at the start, so it must follow every child emitted above.
            composer.q(true)
        }
    }
}
