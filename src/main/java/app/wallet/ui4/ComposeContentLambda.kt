/*
 * Draws one of three composable blocks into the composer given as the first argument, chosen by
 * kind. Kind 0 draws a HomeScreens header button, kind 1 draws the scan screen with two callbacks,
 * and any other value draws a full-width single text field with a faded placeholder. state is the
 * holder each block builds its callbacks from or edits, and captured supplies the block's extra
 * input. Every block first checks changedFlags and C() and calls Q() instead of drawing when both
 * allow it. Every callback is built once and stored with f0 when L() or a_2.c returns w0.l_2.a.
 */
package app.wallet.ui4

import app.wallet.ui3.ChangePinCallback
import callbacks.ScanResultHandler
import browser.StateSetter as ValueSetter
import home.HomeScreens
import app.onboarding.ThemeColors
import theme.AppColors
import theme.AppFonts
import theme.ThemeLocals

internal class ComposeContentLambda : (Any?, Any?) -> Any? {
    // Selects which of the three content blocks this lambda renders
    private val kind: Int
    /**
     * captured is cast only inside invoke, so a value of the wrong type for kind fails with
     * ClassCastException when the lambda runs, not when it is constructed.
     */
    private val captured: Any?
    private val state: w0.U_2<Any?>

    /**
     * captured must match kind: a ThemeColors? for 0, a w0.U_2<Any?>? for 1, and a String placeholder
     * for any other value.
     */
    constructor(captured: Any?, state: w0.U_2<Any?>, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.state = state
    }

    /**
     * Fixes kind to 1 and takes state first, which is the reverse of the three-argument
     * constructor, where captured comes first.
     */
    constructor(state: w0.U_2<Any?>, captured: w0.U_2<Any?>) {
        kind = 1
        this.state = state
        this.captured = captured
    }

    /**
     * The skip test keeps the low two bits of changedFlags. With flags 6, 6 and 3 is 2, so Q()
     * runs if C() is true. With flags 0 or 1 the block is always drawn.
     */
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any {
        when (kind) {
            0 -> {
                val composer = composerObject as w0.o_2
                // Skip when nothing changed and the composer allows skipping
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    composer.V(1031963785)
                    var remembered = composer.L()
                    if (remembered === w0.l_2.a) {
                        remembered = ChangePinCallback(state, 14)
                        composer.f0(remembered)
                    }
                    val onClick = remembered as () -> Any?
                    composer.q(false)
                    HomeScreens.HeaderButton(captured as ThemeColors?, onClick, composer, 48)
                }
            }
            1 -> {
                val composer = composerObject as w0.o_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    composer.V(1477003590)
                    var remembered = composer.L()
                    if (remembered === w0.l_2.a) {
                        // ScanResultHandler gets both holders; captured is cast to a nullable
                        // holder, so a null captured passes through to it.
                        remembered = ScanResultHandler(state, captured as w0.U_2<Any?>?, 12)
                        composer.f0(remembered)
                    }
                    val SCANQRCODE = remembered as (Any?) -> Any?
                    var rememberedRestore = org.bouncycastle.jcajce.provider.digest.a_2.c(composer, false, 1477008047)
                    if (rememberedRestore === w0.l_2.a) {
                        rememberedRestore = ChangePinCallback(state, 23)
                        composer.f0(rememberedRestore)
                    }
                    val restoreWallet = rememberedRestore as () -> Any?
                    composer.q(false)
                    // Both callbacks passed to ScanScreen were built from the same state holder.
                    ScanScreens.ScanScreen(SCANQRCODE, restoreWallet, composer, 54)
                }
            }
            else -> {
                val composer = composerObject as w0.o_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val modifier = I0.l_2.a
                    val boxModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val padding = 14f
                    // The same 14f is passed for both padding arguments of the full-width box.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(boxModifier, padding, padding)
                    val measurePolicy = c0.o_2.e(I0.b_2.a, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = I0.a_2.d(paddedModifier, composer)
                    val factory = h1.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(measurePolicy, composer, h1.i.e)
                    w0.d_2.X(localMap, composer, h1.i.d)
                    val setHash = h1.i.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    w0.d_2.X(materialized, composer, h1.i.c)
                    composer.V(1524097776)
                    // Placeholder is shown only while the field is empty
                    if ((state.value as String).length == 0) {
                        val placeholder = captured as String
                        // An empty placeholder draws nothing even while the field is empty, so
                        // this block can show a bare field.
                        if (placeholder.length > 0) {
                            val fontFamily = AppFonts.body
                            val fontSize = L2.e_2.G(15)
                            composer.V(1420116875)
                            val darkColor = AppColors.mutedDark
                            val lightColor = AppColors.mutedLight
                            composer.V(-261622641)
                            // The muted color is mutedLight when LocalDarkTheme is false and
                            // mutedDark when it is true, and it is then passed with 0.5f to
                            // P0.w_2.c. The text color below tests the same flag without negation
                            // and gives the same dark and light pairing.
                            val color = if (!(composer.l(ThemeLocals.LocalDarkTheme) as Boolean)) lightColor else darkColor
                            composer.q(false)
                            composer.q(false)
                            val placeholderColor = P0.w_2.c(0.5f, color)
                            s0.v1_2.b(placeholder, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    q1.H_2(placeholderColor, fontSize, null, fontFamily, 0L, 0, 0L, 16777180), composer, 0, 0, 65534)
                        }
                    }
                    composer.q(false)
                    val value = state.value as String?
                    val fontFamily = AppFonts.body
                    val fontSize = L2.e_2.G(15)
                    composer.V(-1755098851)
                    val textDark = AppColors.textDark
                    val textLight = AppColors.textLight
                    composer.V(-261622641)
                    val textColor = if (composer.l(ThemeLocals.LocalDarkTheme) as Boolean) textDark else textLight
                    composer.q(false)
                    composer.q(false)
                    val textStyle = q1.H_2(textColor, fontSize, null, fontFamily, 0L, 0, 0L, 16777180)
                    val cursorBrush = P0.W_2(AppColors.accent)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    composer.V(1524108475)
                    var remembered = composer.L()
                    if (remembered === w0.l_2.a) {
                        // ValueSetter(state, 25) is built once and no input is checked, so later
                        // passes keep the setter bound to the first state holder.
                        remembered = ValueSetter(state, 25)
                        composer.f0(remembered)
                    }
                    val onValueChange = remembered as (Any?) -> Any?
                    composer.q(false)
                    j0.i.a(value, onValueChange, fieldModifier, false, false, textStyle, null, null, true, 0, 0, null, null, null,
                            cursorBrush, null, composer, 100663728, 24576, 48856)
                    composer.q(true)
                }
            }
        }
        return Unit
    }
}
