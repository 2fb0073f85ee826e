/*
 * Lays out the amount entry area. An outer block, padded by 20f, holds a full-width text field
 * bound to label, followed by a nested block with 4f spacing. The nested block shows the
 * approximate amountText and a tappable, localized Max label. The field's decoration comes from
 * ComposeSlotLambda kind 1 with label as its value, so that slot's "0" placeholder follows this
 * same string. color tints both the cursor brush and the Max text.
 */
package app.wallet.ui4

import app.wallet.ui3.DelegatingAction as ComposeActionLambda
import theme.AppFonts
import theme.BrowserUi as ComposeHelpers

/**
 * onTap goes to j0.i.a right after label. onMaxClick reaches the UI only through the remembered
 * ComposeActionLambda built below.
 */
class TransactionAmountContent(
    private val color: Long,
    private val label: String,
    private val onTap: (String) -> Unit,
    private val amountText: String,
    private val isRussian: Boolean,
    private val onMaxClick: () -> Unit,
) : (w0.o_2, Int) -> Unit {
    override fun invoke(composer: w0.o_2, num: Int) {
        val composer2: w0.o_2 = composer
        // Rendering is skipped via Q() only when the low two bits of num equal 2 and C() is true.
        // For example, num = 3 or num = 0 always renders.
        if (((num and 3) == 2) && composer2.C()) {
            composer2.Q()
        } else {
            val modifier = I0.l_2.a
            val modifierSemantics = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.layout.c_2.c(modifier, 1f), 20f
            )
            val centerVertically = I0.b_2.p
            val smallSpacing = 2f
            val verticalScroll = c0.v_2.a(c0.j_2.h(smallSpacing), centerVertically, composer2, 54)
            val compositeKeyHash = composer2.P
            val identityHashCode = composer2.n()
            val directionalIcon = I0.a_2.d(modifierSemantics, composer2)
            // generateContent, setMeasurePolicy, setLocalMap, center and setModifier are read once
            // here. The nested block below reuses them in its own Z, m-or-i0, X sequence.
            val generateContent = h1.i.b
            composer2.Z()
            if (composer2.O) {
                composer2.m(generateContent)
            } else {
                composer2.i0()
            }
            val setMeasurePolicy = h1.i.e
            w0.d_2.X(verticalScroll, composer2, setMeasurePolicy)
            val setLocalMap = h1.i.d
            w0.d_2.X(identityHashCode, composer2, setLocalMap)
            val center = h1.i.f
            if (composer2.O || composer2.L() != compositeKeyHash) {
                A.n_2.t(compositeKeyHash, composer2, compositeKeyHash, center)
            }
            val setModifier = h1.i.c
            w0.d_2.X(directionalIcon, composer2, setModifier)

            // Amount input field
            val textFieldModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
            val amountFont = AppFonts.primary
            val amountSize = L2.e_2.G(38)
            val amountFontWeight = v1.z_2.g
            val amountLetterSpacing = L2.e_2.G(-1)
            val amountColor = ComposeHelpers.primaryTextColor(composer2)
            val amountStyle = q1.H_2(amountColor, amountSize, amountFontWeight, amountFont, amountLetterSpacing, 3, 0L, 16744280)
            val cursorBrush = P0.W_2(color)
            val keyboardOptions = j0.Z_2(0, 9, 7, 115)
            // Kind 1 selects the decoration branch. Passing label makes its empty check test the
            // same string that j0.i.a receives first.
            val decorationBox = E0.h_2.b(-929059775, ComposeSlotLambda(label, 1), composer2)
            j0.i.a(
                label, onTap, textFieldModifier, false, false, amountStyle, keyboardOptions, null, true, 0, 0,
                null, null, null, cursorBrush, decorationBox, composer2, 102236544, 196608, 16024
            )

            val spaceBetween = I0.b_2.l
            val rowSpacing = 4f
            val rowPolicy = c0.T_2.a(c0.j_2.h(rowSpacing), spaceBetween, composer2, 54)
            // P is read again for the nested block instead of reusing compositeKeyHash from the
            // outer one.
            val compositeKeyHash2 = composer2.P
            val identityHashCode3 = composer2.n()
            val a3 = I0.a_2.d(modifier, composer2)
            composer2.Z()
            if (composer2.O) {
                composer2.m(generateContent)
            } else {
                composer2.i0()
            }
            w0.d_2.X(rowPolicy, composer2, setMeasurePolicy)
            w0.d_2.X(identityHashCode3, composer2, setLocalMap)
            if (composer2.O || composer2.L() != compositeKeyHash2) {
                A.n_2.t(compositeKeyHash2, composer2, compositeKeyHash2, center)
            }
            w0.d_2.X(a3, composer2, setModifier)

            // For example, amountText "12.5" becomes the first escaped symbol, a space, 12.5, a
            // space and then the second escaped symbol.
            val approxText = "\u2248 $amountText \u00b7"
            val labelFont = AppFonts.secondary
            val labelSize = L2.e_2.G(13)
            val labelFontWeight = v1.z_2.f
            val approxColor = ComposeHelpers.secondaryTextColor(composer2)
            s0.v1_2.b(
                approxText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                q1.H_2(approxColor, labelSize, labelFontWeight, labelFont, 0L, 0, 0L, 16777176), composer2, 0, 0, 65534
            )

            // isRussian selects the Cyrillic label; every other case gets "Max".
            val maxLabel = if (isRussian) "Макс" else "Max"
            val maxSize = L2.e_2.G(13)
            val maxStyle = q1.H_2(color, maxSize, amountFontWeight, labelFont, 0L, 0, 0L, 16777176)
            val chipModifier = Z0.c_2.L(modifier, i0.e_2.b(6f))

            composer2.V(-896725661)
            val onMax = onMaxClick
            // A new ComposeActionLambda(onMax, 4) is built and passed to f0 only when g(onMax) is
            // true or L() returns w0.l_2.a. Otherwise the value returned by L() is reused, so the
            // cast below relies on it being the lambda stored here.
            val maxChanged = composer2.g(onMax)
            var rememberedValue = composer2.L()
            if (maxChanged || rememberedValue == w0.l_2.a) {
                rememberedValue = ComposeActionLambda(onMax, 4)
                composer2.f0(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onMaxAction = rememberedValue as () -> Unit
            composer2.q(false)

            // onMaxAction is attached through Z0.c_2.Z on chipModifier, and a_2.j then receives 4f
            // and 2f.
            val maxModifier = androidx.compose.foundation.layout.a_2.j(
                Z0.c_2.Z(chipModifier, false, null, onMaxAction, 3), rowSpacing, smallSpacing
            )
            s0.v1_2.b(
                maxLabel, maxModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                maxStyle, composer2, 0, 0, 65532
            )

            // The first q(true) closes the nested block, and the second closes the outer block
            // opened at the top.
            composer2.q(true)
            composer2.q(true)
        }
    }
}
