/*
 * Renders one of two composable slot bodies, chosen by kind. Kind 0 builds a blockchain row from a
 * Blockchain value: icon, display name, a badge tinted with the chain color, a spacer and a
 * trailing arrow. Any other kind wraps a text field: it draws a large "0" placeholder while the
 * String value is empty, then calls the inner field lambda passed as p1. TransactionAmountContent
 * creates the kind-1 form and passes its label as the value. Both branches use the same node
 * sequence: Z, then m or i0, then the X and t updates keyed by h1.i fields.
 */
package app.wallet.ui4

import app.briveno.wallet.core.models.Blockchain
import app.wallet.ui4.BalanceCardComposable as BlockchainBadgeContent
import theme.AppColors
import theme.AppFonts
import theme.ThemeLocals
import theme.BrowserUi as ComposeHelpers

/**
 * value is cast to Blockchain? when kind is 0 and to String for every other kind, so a mismatched
 * pair throws ClassCastException.
 */
class ComposeSlotLambda(private val value: Any?, private val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p2 as w0.o_2
                val blockchain = this.value as Blockchain?
                if (blockchain != null) {
                    val modifier = I0.l_2.a
                    val rowSpacing = 8f
                    val modifierSemantics = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1f), 4f, rowSpacing, 0f, 0f, 12
                    )
                    val centerVertically = I0.b_2.l
                    val verticalScroll = c0.T_2.a(c0.j_2.h(rowSpacing), centerVertically, composer, 54)
                    // The P hash is captured before Z(). t runs only when O is true or L() no
                    // longer equals that captured value.
                    val compositeKeyHash = composer.P
                    val identityHashCode = composer.n()
                    val directionalIcon = I0.a_2.d(modifierSemantics, composer)
                    val center = h1.i.b
                    // This Z() pairs with the q(true) that ends the branch. Keep the icon, name,
                    // badge, spacer and arrow calls between the two.
                    composer.Z()
                    if (composer.O) {
                        composer.m(center)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(verticalScroll, composer, h1.i.e)
                    w0.d_2.X(identityHashCode, composer, h1.i.d)
                    val setCompositeKeyHash = h1.i.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.d_2.X(directionalIcon, composer, h1.i.c)

                    // The icon is loaded from blockchain.iconResId and given 20f through c_2.i.
                    // The arrow below gets 18f the same way.
                    val imageVector = L2.e_2.Q(blockchain.iconResId, composer, 0)
                    ComposeHelpers.image(
                        imageVector, null, androidx.compose.foundation.layout.c_2.i(modifier, 20f),
                        null, null, 0f, null, composer, 432, 120
                    )

                    val displayName = blockchain.displayName
                    val fontSize = L2.e_2.G(13)
                    val fontWeight = v1.z_2.f
                    val textColor = ComposeHelpers.primaryTextColor(composer)
                    s0.v1_2.b(
                        displayName, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131026
                    )

                    // Badge tinted with the chain's color
                    val chainColor = ComposeHelpers.blockchainColor(blockchain, composer, 48)
                    s0.p1_2.a(
                        null, i0.e_2.a(), P0.w_2.c(0.15f, chainColor), 0L, 0f,
                        E0.h_2.b(1508110288, BlockchainBadgeContent(blockchain, chainColor), composer),
                        composer, 12582912, 121
                    )
                    c0.c_2.b(c0.V_2.b(), composer)

                    val arrowIcon = p0.e_2.h()
                    val iconTint = ComposeHelpers.tertiaryColor(composer)
                    s0.E_2.b(
                        arrowIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, 18f), iconTint,
                        composer, 432, 0
                    )
                    composer.q(true)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as (w0.o_2, Int) -> Unit
                val composer2 = p2 as w0.o_2
                val intValue = (p3 as Number).toInt()
                // When neither 2 nor 4 is set in p3 (mask 6), 4 or 2 is ORed in from
                // composer2.i(innerTextField). For example, p3 = 0 with a true result gives 4,
                // while p3 = 6 passes through unchanged.
                val i = if ((intValue and 6) == 0)
                    intValue or (if (composer2.i(innerTextField)) 4 else 2)
                else intValue
                // The body is skipped through Q() only when i and 19 equals exactly 18 and C() is
                // true. For example, i = 18 with C() true skips, but i = 4 gives 0 and always
                // renders.
                if ((i and 19) != 18 || !composer2.C()) {
                    val modifierSemantics = androidx.compose.foundation.layout.c_2.c(I0.l_2.a, 1f)
                    val center = c0.o_2.e(I0.b_2.e, false)
                    val compositeKeyHash = composer2.P
                    val localMap = composer2.n()
                    val materializedModifier = I0.a_2.d(modifierSemantics, composer2)
                    val nodeFactory = h1.i.b
                    composer2.Z()
                    if (composer2.O) {
                        composer2.m(nodeFactory)
                    } else {
                        composer2.i0()
                    }
                    w0.d_2.X(center, composer2, h1.i.e)
                    w0.d_2.X(localMap, composer2, h1.i.d)
                    val setCompositeKeyHash = h1.i.f
                    if (composer2.O || composer2.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.d_2.X(materializedModifier, composer2, h1.i.c)

                    // Each V here is closed by one q(false) before the final q(true). That is one
                    // pair when the value is non-empty and three when the placeholder is drawn;
                    // keep the counts balanced when adding calls.
                    composer2.V(-713022673)
                    // Placeholder while the amount is empty
                    if ((this.value as String).length == 0) {
                        val fontFamily = AppFonts.primary
                        val fontSize = L2.e_2.G(38)
                        val fontWeight = v1.z_2.g
                        val letterSpacing = L2.e_2.G(-1)
                        composer2.V(1420116875)
                        val darkColor = AppColors.placeholderDark
                        val lightColor = AppColors.placeholderLight
                        composer2.V(-261622641)
                        // The value read for ThemeLocals.localDarkTheme must be a Boolean, or the
                        // cast throws. True selects placeholderDark.
                        val placeholderColor =
                            if (composer2.l(ThemeLocals.localDarkTheme) as Boolean) darkColor else lightColor
                        composer2.q(false)
                        composer2.q(false)
                        val placeholderStyle =
                            q1.H_2(placeholderColor, fontSize, fontWeight, fontFamily, letterSpacing, 0, 0L, 16777048)
                        s0.v1_2.b(
                            "0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            placeholderStyle, composer2, 6, 0, 65534
                        )
                    }
                    composer2.q(false)
                    // innerTextField runs on every rendered pass, after any placeholder, and
                    // receives only i and 14. For example, i = 18 passes 2.
                    innerTextField(composer2, i and 14)
                    composer2.q(true)
                } else {
                    composer2.Q()
                }
            }
        }
        return Unit
    }
}
