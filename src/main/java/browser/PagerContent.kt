/*
 * Renders content for an index into pages, in one of three ways chosen by caseIndex, as a
 * four-argument function taking a scope, an index, a composer and a change mask. Case 0 treats
 * pages[index] as an iterable of DAppEntry and lays the entries out in rows of four, padding short
 * rows with filler cells. Case 1 passes the DAppPage at that index to AppUi.PageCard, and any
 * other caseIndex draws one DAppEntry cell. Every click handler closes over onItemClick and is
 * rebuilt only when its inputs change or nothing is stored yet. The scope argument is never read.
 */
package browser

import s0.v1_2
import theme.AppColors
import theme.AppFonts
import theme.ThemeLocals
import ui.AppUi

/**
 * What pages holds depends on caseIndex: iterables of DAppEntry for 0, DAppPage for 1 and
 * DAppEntry otherwise. An index past its end throws from pages[page].
 */
class PagerContent(
    @JvmField val caseIndex: Int,
    @JvmField val pages: List<*>,
    @JvmField val onItemClick: (Any?) -> Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // This branch runs no skip check and never reads changedArg.
                val page = (indexArg as Number).toInt()
                val composer = composerArg as w0.o_2
                val alignments = I0.l_2.a
                val modifier = androidx.compose.foundation.layout.c_2.c(alignments, 1.0f)
                // c0.j_2.h(14f) goes to the outer column policy, while rows below use h(8f) and
                // each cell uses h(7f).
                val policy = c0.v_2.a(c0.j_2.h(14f), I0.b_2.n, composer, 6)
                val localId = composer.P
                val density = composer.n()
                val modifierChain = I0.a_2.d(modifier, composer)
                val ctor = h1.i.b
                composer.Z()
                if (composer.O) {
                    composer.m(ctor)
                } else {
                    composer.i0()
                }
                w0.d_2.X(policy, composer, h1.i.e)
                w0.d_2.X(density, composer, h1.i.d)
                val setId = h1.i.f
                if (composer.O || composer.L() != localId) {
                    A.n_2.t(localId, composer, localId, setId)
                }
                w0.d_2.X(modifierChain, composer, h1.i.c)
                composer.V(128279039)
                // Rows of four entries each
                for (row in (pages[page] as Iterable<*>).chunked(4)) {
                    val modifier2 = androidx.compose.foundation.layout.c_2.c(alignments, 1.0f)
                    val policy2 = c0.T_2.a(c0.j_2.h(8f), I0.b_2.k, composer, 6)
                    val localId2 = composer.P
                    val density2 = composer.n()
                    val modifierChain2 = I0.a_2.d(modifier2, composer)
                    val ctor2 = h1.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(ctor2)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(policy2, composer, h1.i.e)
                    w0.d_2.X(density2, composer, h1.i.d)
                    val setId2 = h1.i.f
                    if (composer.O || composer.L() != localId2) {
                        A.n_2.t(localId2, composer, localId2, setId2)
                    }
                    w0.d_2.X(modifierChain2, composer, h1.i.c)
                    composer.V(-322560190)
                    for (element in row) {
                        val item = element as DAppEntry
                        // Each cell starts from c0.V_2.b(), the same value the filler cells use,
                        // so real and filler cells begin from matching modifiers.
                        val modifier3 = c0.V_2.b()
                        composer.V(326014639)
                        val callback = onItemClick
                        // Because this uses `or` rather than `||`, both g() calls always run, even
                        // when the callback alone already changed.
                        val changed = composer.g(callback) or composer.g(item)
                        var rememberedValue = composer.L()
                        if (changed || rememberedValue === w0.l_2.a) {
                            // The grid cell passes 0 as the last argument; the single-cell branch
                            // passes 1 with the same callback and entry.
                            rememberedValue = ContentUriContentObserverProto(callback, item, 0)
                            composer.f0(rememberedValue)
                        }
                        val onClick = rememberedValue as () -> Unit
                        composer.q(false)
                        val modifier4 = Z0.c_2.Z(modifier3, false, null, onClick, 3)
                        val centerHorizontally = I0.b_2.p
                        val policy3 = c0.v_2.a(c0.j_2.h(7f), centerHorizontally, composer, 54)
                        val localId3 = composer.P
                        val density3 = composer.n()
                        val modifierChain3 = I0.a_2.d(modifier4, composer)
                        val ctor3 = h1.i.b
                        composer.Z()
                        if (composer.O) {
                            composer.m(ctor3)
                        } else {
                            composer.i0()
                        }
                        w0.d_2.X(policy3, composer, h1.i.e)
                        w0.d_2.X(density3, composer, h1.i.d)
                        val setId3 = h1.i.f
                        if (composer.O || composer.L() != localId3) {
                            A.n_2.t(localId3, composer, localId3, setId3)
                        }
                        w0.d_2.X(modifierChain3, composer, h1.i.c)
                        val iconUrl = item.iconUrl()
                        val iconColor = item.color
                        // The grid cell passes 56f and 18f, while the single-cell branch passes
                        // 54f and 17f to the same call.
                        Z0.c_2.r(iconUrl, item.placeholder, iconColor, 56f, 18f, composer, 27648)
                        val fontFamily = AppFonts.secondary
                        val fontSize = L2.e_2.G(11)
                        val fontWeight = v1.z_2.f
                        composer.V(-960964103)
                        val darkLabel = AppColors.labelDark
                        val lightLabel = AppColors.labelLight
                        composer.V(-261622641)
                        // LocalDarkTheme true picks labelDark and false picks labelLight; this is
                        // the same theme test the single-cell branch repeats.
                        val labelColor = if (composer.l(ThemeLocals.LocalDarkTheme) as Boolean) darkLabel else lightLabel
                        composer.q(false)
                        composer.q(false)
                        val labelStyle = q1.H_2(labelColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176)
                        val centerAlign = B1.i(3)
                        v1_2.b(
                            item.name, null, 0L, 0L, null, null, null, 0L, null, centerAlign, 0L, 0, false, 1, 0,
                            null, labelStyle, composer, 0, 3072, 56830
                        )
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.V(-322531144)
                    // Fill incomplete rows with empty cells
                    val missing = 4 - row.size
                    for (i in 0 until missing) {
                        c0.c_2.b(c0.V_2.b(), composer)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                // This closes the V(128279039) group around the row loop and then the outer
                // column's block.
                composer.q(false)
                composer.q(true)
            }
            1 -> {
                val page = (indexArg as Number).toInt()
                val composer = composerArg as w0.o_2
                // Here the flags do not drive a skip check; they only feed the handler rebuild
                // test.
                val flags = (changedArg as Number).toInt()
                val item = pages[page] as DAppPage
                composer.V(-1354324791)
                val callback = onItemClick
                // pages is tested with composer.i while the callback is tested with composer.g.
                val changed = composer.g(callback) or composer.i(pages)
                // Worked masks: flags 32 gives (flags and 0x30) == 32, which forces a rebuild.
                // Flags 16 gives 16 xor 48 = 32, not above 32, and 16 is not 32, so only changed
                // or the sentinel can rebuild. Flags 0 gives 48 > 32, so composer.e(page) decides.
                val changedAll =
                    (((flags and 0x70) xor 0x30) > 32 && composer.e(page) || (flags and 0x30) == 32) or changed
                var rememberedValue = composer.L()
                if (changedAll || rememberedValue === w0.l_2.a) {
                    // This handler captures the index and the whole list rather than the DAppPage,
                    // unlike the entry handlers, which capture the item itself.
                    rememberedValue = ContentUriContentObserver(page, pages, callback)
                    composer.f0(rememberedValue)
                }
                val onClick = rememberedValue as () -> Unit
                composer.q(false)
                AppUi.PageCard(item, onClick, composer, 0)
            }
            else -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as w0.o_2
                val flags = (changedArg as Number).toInt()
                // When bits 0x30 are clear, the index bit is filled in with 32 if
                // composer.e(index) is true and 16 otherwise; if either bit is already set, flags
                // are kept as given.
                val dirty = if ((flags and 0x30) == 0) flags or (if (composer.e(index)) 32 else 16) else flags
                // Example: flags 0x80 with composer.e false gives dirty 0x90, and 0x90 and 0x91 =
                // 144, so composer.C() decides. With e true, dirty is 0xA0, which masks to 0x80,
                // so the else branch always runs; a set 0x01 bit also forces it.
                if ((dirty and 0x91) == 144 && composer.C()) {
                    composer.Q()
                } else {
                    val item = pages[index] as DAppEntry
                    val centerHorizontally = I0.b_2.p
                    val spacing = c0.j_2.h(7f)
                    val alignments = I0.l_2.a
                    composer.V(-1059256186)
                    val callback = onItemClick
                    val changed = composer.g(callback) or composer.g(item)
                    var rememberedValue = composer.L()
                    if (changed || rememberedValue === w0.l_2.a) {
                        rememberedValue = ContentUriContentObserverProto(callback, item, 1)
                        composer.f0(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.q(false)
                    // Unlike the grid cell, the clickable modifier here starts from the bare
                    // I0.l_2.a rather than from c0.V_2.b().
                    val modifier = Z0.c_2.Z(alignments, false, null, onClick, 3)
                    val policy4 = c0.v_2.a(spacing, centerHorizontally, composer, 54)
                    val localId4 = composer.P
                    val density4 = composer.n()
                    val modifierChain4 = I0.a_2.d(modifier, composer)
                    val ctor4 = h1.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(ctor4)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(policy4, composer, h1.i.e)
                    w0.d_2.X(density4, composer, h1.i.d)
                    val setId4 = h1.i.f
                    if (composer.O || composer.L() != localId4) {
                        A.n_2.t(localId4, composer, localId4, setId4)
                    }
                    w0.d_2.X(modifierChain4, composer, h1.i.c)
                    val iconUrl = item.iconUrl()
                    val iconColor = item.color
                    Z0.c_2.r(iconUrl, item.placeholder, iconColor, 54f, 17f, composer, 27648)
                    val fontFamily = AppFonts.secondary
                    val fontSize = L2.e_2.G(11)
                    val fontWeight = v1.z_2.f
                    composer.V(-960964103)
                    val darkLabel = AppColors.labelDark
                    val lightLabel = AppColors.labelLight
                    composer.V(-261622641)
                    val labelColor = if (composer.l(ThemeLocals.LocalDarkTheme) as Boolean) darkLabel else lightLabel
                    composer.q(false)
                    composer.q(false)
                    val labelStyle = q1.H_2(labelColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176)
                    val name = item.name
                    v1_2.b(
                        name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, labelStyle,
                        composer, 0, 3072, 57342
                    )
                    // This closes the cell's block. Its label call passes 57342 and no B1.i(3),
                    // where the grid cell passes B1.i(3) and 56830.
                    composer.q(true)
                }
            }
        }
        return Unit
    }
}
