/*
 * Renders one of six small interface pieces, chosen by caseIndex, as a two-argument function that
 * takes a composer and a change mask. Each branch casts the single untyped arg to the type it
 * needs: DAppGroup, String, Context, DAppManifest, Palette or a () -> Unit callback. A caseIndex
 * and arg that do not match throw ClassCastException at that cast. Every branch first tests the
 * low two bits of the mask, then builds its content with the same open sequence (Z, then the h1.i
 * setters), and closes nested blocks with q(true) in reverse order. Click handlers are rebuilt
 * only when their input changed or nothing is stored yet; otherwise the stored object is reused.
 */
package browser

import B.u0_2
import about.OpenLinkAction
import android.content.Context
import app.briveno.wallet.core.tonconnect.DAppManifest
import common.CallbackAction
import components.LinkRows
import s0.v1_2
import s0.w1_2
import s0.x1_2
import style.Palette
import theme.AppColors
import theme.AppFonts
import theme.ThemeLocals
import theme.BrowserUi as AppUi

/**
 * caseIndex values 0 to 4 select their own branch, and any other value, including a negative one,
 * falls to the clear-icon branch; the type arg must have is fixed by that choice.
 */
class AppContent(
    @JvmField val arg: Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?) -> Any? {

    /**
     * This always returns Unit. composerArg must be a w0.o_2 and changedArg a Number in every
     * branch, or the casts throw before anything is drawn.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // These three values are read once and shared by the branches: rectangle is used by cases
        // 1 and 3, empty is the sentinel compared by identity with values read back through L(),
        // and modifier starts every modifier chain.
        val rectangle = P0.N_2.a_3
        val empty = w0.l_2.a
        val modifier = I0.l_2.a
        when (caseIndex) {
            0 -> {
                // Worked mask check: changedArg 2 gives 2 and 3 = 2, so composer.C() decides; 0, 1
                // or 3 fail the test and always build the badge.
                val composer = composerArg as w0.o_2
                // Skip when the composer reports that nothing changed.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // Count badge
                    val badgeSize = 21f
                    // 21f is passed as both dimensions, so the badge's two sides are equal; 1.8f,
                    // the secondary text color and i0.e_2.b(6f) go to a_2.q, and 4f goes to the
                    // outer a_2.k call.
                    val badgeModifier = androidx.compose.foundation.layout.a_2.k(
                        a.a_2.q(
                            androidx.compose.foundation.layout.c_2.a(modifier, badgeSize, badgeSize),
                            1.8f,
                            AppUi.secondaryTextColor(composer),
                            i0.e_2.b(6f)
                        ),
                        4f,
                        0.0f,
                        2
                    )
                    val measurePolicy = c0.o_2.e(I0.b_2.e, false)
                    // The key hash is captured before Z() and compared with L() after the setters,
                    // so t runs only when O is true or the stored hash differs from the captured
                    // one.
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = I0.a_2.d(badgeModifier, composer)
                    val constructor = h1.i.b
                    composer.Z()
                    // O selects between m(constructor) and i0(); the same pair comes right after
                    // every Z() in this file.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    // The measure policy, local map and materialized modifier are applied in this
                    // order with their h1.i setters, and the modifier goes last, after the hash
                    // check.
                    w0.d_2.X(measurePolicy, composer, h1.i.e)
                    w0.d_2.X(localMap, composer, h1.i.d)
                    val setCompositeKeyHash = h1.i.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.d_2.X(materialized, composer, h1.i.c)
                    // Example: a group with 3 items shows "3", and an empty group shows "0"; arg
                    // must be a DAppGroup here.
                    val count = (arg as DAppGroup).items.size.toString()
                    val fontFamily = AppFonts.primary
                    val fontSize = L2.e_2.G(11)
                    val fontWeight = v1.z_2.h
                    val textColor = AppUi.secondaryTextColor(composer)
                    v1_2.b(
                        count, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        q1.H_2(textColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176),
                        composer, 0, 0, 65534
                    )
                    // This closes the block opened by this branch's Z(). Every Z() in this file is
                    // matched by exactly one q(true) in the same branch.
                    composer.q(true)
                }
            }
            1 -> {
                val composer = composerArg as w0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // The accent color is passed through P0.w_2.c with 0.06f before it reaches
                    // a_2.b, while the icon below uses the accent color unchanged; 14f is applied
                    // outermost.
                    val rowModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            P0.w_2.c(0.06f, AppUi.accentColor(composer)),
                            rectangle
                        ),
                        14f
                    )
                    // c0.j_2.h(10f) and I0.b_2.k go into the row policy with mask 54; the icon and
                    // the text below are its two children, in that order.
                    val rowPolicy = c0.T_2.a(c0.j_2.h(10f), I0.b_2.k, composer, 54)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = I0.a_2.d(rowModifier, composer)
                    val constructor = h1.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(rowPolicy, composer, h1.i.e)
                    w0.d_2.X(localMap, composer, h1.i.d)
                    val setCompositeKeyHash = h1.i.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.d_2.X(materialized, composer, h1.i.c)
                    val icon = p0.e_2.j()
                    val tint = AppUi.accentColor(composer)
                    s0.E_2.b(icon, null, androidx.compose.foundation.layout.c_2.i(modifier, 18f), tint, composer, 432, 0)
                    // The base style comes from composer.l(x1_2.a), cast to w1_2, using its k
                    // field; the color and the line height of 20 are passed as separate arguments
                    // beside it.
                    val textStyle = (composer.l(x1_2.a) as w1_2).k
                    val textColor = AppUi.secondaryTextColor(composer)
                    val lineHeight = L2.e_2.G(20)
                    v1_2.b(
                        arg as String, null, textColor, 0L, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0,
                        null, textStyle, composer, 0, 6, 64506
                    )
                    composer.q(true)
                }
            }
            2 -> {
                val composer = composerArg as w0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val columnPolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = I0.a_2.d(columnModifier, composer)
                    val constructor = h1.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(columnPolicy, composer, h1.i.e)
                    w0.d_2.X(localMap, composer, h1.i.d)
                    val setCompositeKeyHash = h1.i.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.d_2.X(materialized, composer, h1.i.c)
                    val websiteIcon = p0.d_2.n()
                    // Each handler lookup is wrapped in V() with a fixed key and closed by
                    // q(false) as soon as the handler is resolved; the website and source handlers
                    // use different keys.
                    composer.V(774549701)
                    val context = arg as Context
                    val contextChanged = composer.i(context)
                    var openWebsite = composer.L()
                    // A new OpenLinkAction(context, 0) is built when composer.i(context) reports a
                    // change or the stored value is the empty sentinel; otherwise the object read
                    // by L() is reused.
                    if (contextChanged || openWebsite === empty) {
                        openWebsite = OpenLinkAction(context, 0)
                        composer.f0(openWebsite)
                    }
                    val onWebsiteClick = openWebsite as () -> Unit
                    composer.q(false)
                    // Both link rows pass the same trailing 48 and 28, and RowSeparator sits
                    // between the website row and the source row.
                    LinkRows.LinkRow(websiteIcon, "wallet.example", null, 0L, 0L, onWebsiteClick, composer, 48, 28)
                    LinkRows.RowSeparator(0, composer)
                    // The "Filled.Code" icon is built once and cached.
                    var codeIcon = p0.b_2.b
                    // After the first build the icon is kept in p0.b_2.b, so later calls skip the
                    // path work entirely.
                    if (codeIcon == null) {
                        val builder = V0.e_2("Filled.Code", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = V0.G_2.a
                        val fill = P0.W_2(P0.w_2.b)
                        // The path has two closed subpaths, each ended by d(). The second mirrors
                        // the first on the 24.0f builder: start coordinates 9.4 and 14.6 sum to
                        // 24, as do the k targets 8.0 and 16.0.
                        val path = u0_2(3, false)
                        path.m(9.4f, 16.6f)
                        path.k(4.8f, 12.0f)
                        path.l(4.6f, -4.6f)
                        path.k(8.0f, 6.0f)
                        path.l(-6.0f, 6.0f)
                        path.l(6.0f, 6.0f)
                        path.l(1.4f, -1.4f)
                        path.d()
                        path.m(14.6f, 16.6f)
                        path.l(4.6f, -4.6f)
                        path.l(-4.6f, -4.6f)
                        path.k(16.0f, 6.0f)
                        path.l(6.0f, 6.0f)
                        path.l(-6.0f, 6.0f)
                        path.l(-1.4f, -1.4f)
                        path.d()
                        V0.e_2.a(builder, path.a, 0, fill)
                        codeIcon = builder.b()
                        p0.b_2.b = codeIcon
                    }
                    composer.V(774560270)
                    val contextChangedAgain = composer.i(context)
                    var openSource = composer.L()
                    // Same rebuild rule as the website handler, but with index 1, so the two rows
                    // get distinct OpenLinkAction objects.
                    if (contextChangedAgain || openSource === empty) {
                        openSource = OpenLinkAction(context, 1)
                        composer.f0(openSource)
                    }
                    val onSourceClick = openSource as () -> Unit
                    composer.q(false)
                    LinkRows.LinkRow(codeIcon, "GitHub", null, 0L, 0L, onSourceClick, composer, 48, 28)
                    composer.q(true)
                }
            }
            3 -> {
                val composer = composerArg as w0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // The column starts from c_2.c with 1.0f and adds 24f; its policy takes the
                    // value named centerHorizontally with mask 48.
                    val columnModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        24f
                    )
                    val centerHorizontally = I0.b_2.p
                    val columnPolicy = c0.v_2.a(c0.j_2.c, centerHorizontally, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = I0.a_2.d(columnModifier, composer)
                    val constructor = h1.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    // The h1.i setters are kept in locals here because the nested icon box below
                    // reuses them, together with the same constructor.
                    val setMeasurePolicy = h1.i.e
                    w0.d_2.X(columnPolicy, composer, setMeasurePolicy)
                    val setLocalMap = h1.i.d
                    w0.d_2.X(localMap, composer, setLocalMap)
                    val setCompositeKeyHash = h1.i.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = h1.i.c
                    w0.d_2.X(materialized, composer, setModifier)
                    // Icon box
                    val iconSize = 72f
                    val iconBoxSize = androidx.compose.foundation.layout.c_2.i(modifier, iconSize)
                    val iconShape = i0.e_2.a
                    val iconBoxModifier = androidx.compose.foundation.a_2.b(
                        Z0.c_2.L(iconBoxSize, iconShape),
                        AppUi.iconBackgroundColor(composer),
                        rectangle
                    )
                    val boxPolicy = c0.o_2.e(I0.b_2.e, false)
                    val boxKeyHash = composer.P
                    val boxLocalMap = composer.n()
                    val boxMaterialized = I0.a_2.d(iconBoxModifier, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(boxPolicy, composer, setMeasurePolicy)
                    w0.d_2.X(boxLocalMap, composer, setLocalMap)
                    if (composer.O || composer.L() != boxKeyHash) {
                        A.n_2.t(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    w0.d_2.X(boxMaterialized, composer, setModifier)
                    val manifest = arg as DAppManifest
                    // An empty iconUrl selects the fallback icon; any non-empty string, whatever
                    // its content, goes to h3.w_2.b along with the manifest name.
                    if (manifest.iconUrl.length > 0) {
                        // The two icon branches use different V() keys, and each is closed by its
                        // own q(false) before the box's q(true).
                        composer.V(1647289496)
                        h3.w_2.b(
                            manifest.iconUrl,
                            manifest.name,
                            Z0.c_2.L(androidx.compose.foundation.layout.c_2.i(modifier, iconSize), iconShape),
                            f1.i.a,
                            composer,
                            1572864,
                            4024
                        )
                        composer.q(false)
                    } else {
                        composer.V(1647634526)
                        val fallbackIcon = p0.d_2.n()
                        val tint = AppUi.iconTintColor(composer)
                        s0.E_2.b(
                            fallbackIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, 36f), tint,
                            composer, 432, 0
                        )
                        composer.q(false)
                    }
                    // This closes the icon box opened by the second Z(); the spacer and both texts
                    // that follow come before the column's final q(true).
                    composer.q(true)
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 16f), composer)
                    val name = manifest.name
                    val nameSize = L2.e_2.G(20)
                    val nameWeight = v1.z_2.g
                    v1_2.b(
                        name, null, AppUi.primaryTextColor(composer), nameSize, null, nameWeight, null, 0L, null,
                        B1.i(3), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130514
                    )
                    val url = manifest.url
                    val urlSize = L2.e_2.G(13)
                    val urlColor = AppUi.secondaryTextColor(composer)
                    v1_2.b(
                        url, androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), urlColor,
                        urlSize, null, null, null, 0L, null, B1.i(3), 0L, 2, false, 1, 0, null, null, composer, 3120,
                        3120, 120304
                    )
                    composer.q(true)
                }
            }
            4 -> {
                val composer = composerArg as w0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // Unlike the other branches, this one calls no Z() and no q(true). arg must be
                    // a Palette, whose textColor is passed through P0.w_2.c with 0.5f.
                    v1_2.b(
                        "Keystone", null, P0.w_2.c(0.5f, (arg as Palette).textColor), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066
                    )
                }
            }
            else -> {
                val composer = composerArg as w0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val clearIcon = p0.a_2.a()
                    composer.V(1420116875)
                    val darkTint = AppColors.iconDark
                    val lightTint = AppColors.iconLight
                    composer.V(-261622641)
                    // Example: LocalDarkTheme true picks AppColors.iconDark and false picks
                    // iconLight, while a non-Boolean value throws at the cast. The two nested V()
                    // keys are closed by the two q(false) calls that follow.
                    val tint = if (composer.l(ThemeLocals.LocalDarkTheme) as Boolean) darkTint else lightTint
                    composer.q(false)
                    composer.q(false)
                    val clearModifier = Z0.c_2.L(androidx.compose.foundation.layout.c_2.i(modifier, 18f), i0.e_2.b(9f))
                    composer.V(174861239)
                    // arg must be a () -> Unit here. It is wrapped in CallbackAction(onClear, 3),
                    // which is rebuilt only when composer.g(onClear) reports a change or nothing
                    // is stored yet.
                    val onClear = arg as () -> Unit
                    val clearChanged = composer.g(onClear)
                    var rememberedValue = composer.L()
                    if (clearChanged || rememberedValue === empty) {
                        rememberedValue = CallbackAction(onClear, 3)
                        composer.f0(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.q(false)
                    // The wrapped callback is attached by Z0.c_2.Z onto the 18f modifier, and
                    // "Clear" is passed as the second argument.
                    s0.E_2.b(clearIcon, "Clear", Z0.c_2.Z(clearModifier, false, null, onClick, 3), tint, composer, 48, 0)
                }
            }
        }
        return Unit
    }
}
