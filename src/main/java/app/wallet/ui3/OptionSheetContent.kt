/*
 * Draws a composable column that holds a styled title and one row per option. Each row shows the
 * option's icon and label, and a check mark when it is selected. Every color is an AppColors
 * dark/light pair, chosen by reading ThemeLocals.LocalDarkTheme through the composer. Clicking a
 * row calls onSelect with that row's key through a CapturedAction cached in the composer. Every
 * composer.V(...) is matched later by a composer.q(false), and each node started with composer.Z()
 * ends with a composer.q(true), so edits must keep those calls paired.
 */
package app.wallet.ui3

import app.ui.actions.ActionRunnable as CapturedAction
import theme.AppColors
import theme.ThemeLocals
import s0.v1_2
import s0.w1_2
import s0.x1_2

/**
 * Bottom sheet body: a title followed by one clickable row per option; the row whose
 * key equals [selected] gets a border, accent colors and a trailing check icon.
 */
class OptionSheetContent(
    private val title: String,
    private val options: List<Triple<Any?, String, V0.f_2>>,
    private val selected: Enum<*>,
    private val onSelect: (Any?) -> Unit
) : (c0.y_2, w0.o_2, Int) -> Any {

    override fun invoke(
        scope: c0.y_2,
        composer: w0.o_2,
        changed: Int
    ): Any {
        // Skip path: with changed = 0x10, masking with 0x11 gives 16, so if composer.C() is also
        // true only composer.Q() runs and nothing is drawn. With changed = 0x11 the mask gives 17,
        // and the sheet is always drawn.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val modifier = I0.l_2.a
            val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            // This 16 is reused for the title's padding call and for each row's padding, so
            // changing it moves all of them together.
            val horizontalPadding = 16f
            val columnModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.layout.a_2.k(fullWidth, horizontalPadding, 0.0f, 2),
                0.0f, 0.0f, 0.0f, 32f, 7
            )
            // The column node is emitted with the same sequence each row uses: build the policy,
            // then read the key hash, locals and materialized modifier. It then calls either
            // m(factory) or i0(), depending on composer.O.
            val columnPolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = I0.a_2.d(columnModifier, composer)
            val columnNodeFactory = h1.i.b
            composer.Z()
            if (composer.O) {
                composer.m(columnNodeFactory)
            } else {
                composer.i0()
            }
            w0.d_2.X(columnPolicy, composer, h1.i.e)
            w0.d_2.X(columnLocals, composer, h1.i.d)
            val setColumnKeyHash = h1.i.f
            // The key hash is written again only when composer.O is set or when composer.L()
            // differs from columnKeyHash.
            if (composer.O || composer.L() != columnKeyHash) {
                A.n_2.t(columnKeyHash, composer, columnKeyHash, setColumnKeyHash)
            }
            w0.d_2.X(columnMaterialized, composer, h1.i.c)

            val titleStyle = q1.H_2.a(
                (composer.l(x1_2.a) as w1_2).h, 0L, 0L, v1.z_2.h, null, 0L, 0L, null, null, 16777211
            )
            composer.V(-1755098851)
            val titleDark = AppColors.textPrimaryDark
            val titleLight = AppColors.textPrimaryLight
            composer.V(-261622641)
            // LocalDarkTheme is cast to Boolean: true picks the Dark color and false the Light
            // one. Every color choice below follows this rule, with its own V/q pair around the
            // read.
            val titleColor = if (composer.l(ThemeLocals.LocalDarkTheme) as Boolean) titleDark else titleLight
            composer.q(false)
            composer.q(false)
            val titleModifier = androidx.compose.foundation.layout.a_2.m(modifier, 8f, 0.0f, 0.0f, horizontalPadding, 6)
            v1_2.b(
                title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 48, 0, 65528
            )

            composer.V(-344250399)
            // Options are drawn in list order. A null key is never selected because selected is
            // non-null, and if several keys equal selected, each of those rows is highlighted.
            for (option in options) {
                val key = option.first
                val label = option.second
                val icon = option.third
                val isSelected = key == selected
                val itemWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                // The 12 sets the clip shape and the border shape, and it is also the size given
                // to c0.c_2.b between the icon and the label.
                val itemRadius = 12f
                val clipped = Z0.c_2.L(itemWidth, i0.e_2.b(itemRadius))
                composer.V(-344242223)
                val border: I0.o_2
                if (isSelected) {
                    val borderWidth = 1f
                    composer.V(-956513605)
                    var accent = AppColors.accentDark
                    val accentLight = AppColors.accentLight
                    composer.V(-261622641)
                    if (!(composer.l(ThemeLocals.LocalDarkTheme) as Boolean)) {
                        accent = accentLight
                    }
                    composer.q(false)
                    composer.q(false)
                    // Selected rows get a border of width 1 built from the accent color with 0.4
                    // passed alongside it. Unselected rows reuse modifier, so for them
                    // itemModifier only adds the clip.
                    border = a.a_2.q(modifier, borderWidth, P0.w_2.c(0.4f, accent), i0.e_2.b(itemRadius))
                } else {
                    border = modifier
                }
                composer.q(false)
                val itemModifier = clipped.then(border)

                // Remembered click handler, recreated when the callback or the key changes.
                composer.V(2090262280)
                val select = onSelect
                // Using or instead of || makes both composer.g and composer.i run on every pass. A
                // new CapturedAction is also built when composer.L() returns w0.l_2.a, and it is
                // then stored with composer.f0.
                val invalid = composer.g(select) or composer.i(key)
                var onClick = composer.L()
                if (invalid || onClick === w0.l_2.a) {
                    onClick = CapturedAction(15, select, key)
                    composer.f0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickAction = onClick as () -> Any?
                composer.q(false)

                // clickAction is attached to the clipped and bordered modifier before the 16 and
                // 14 padding values are applied.
                val rowModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.f(itemModifier, false, null, clickAction, 7),
                    horizontalPadding,
                    14f
                )
                val centerVertically = I0.b_2.l
                // The row node follows the same emit sequence as the column, with centerVertically
                // passed as its alignment.
                val rowPolicy = c0.T_2.a(c0.j_2.a, centerVertically, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowMaterialized = I0.a_2.d(rowModifier, composer)
                val rowNodeFactory = h1.i.b
                composer.Z()
                if (composer.O) {
                    composer.m(rowNodeFactory)
                } else {
                    composer.i0()
                }
                w0.d_2.X(rowPolicy, composer, h1.i.e)
                w0.d_2.X(rowLocals, composer, h1.i.d)
                val setRowKeyHash = h1.i.f
                if (composer.O || composer.L() != rowKeyHash) {
                    A.n_2.t(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                }
                w0.d_2.X(rowMaterialized, composer, h1.i.c)

                // Leading icon color is the accent pair when selected and the secondary text pair
                // otherwise; the icon is drawn at size 22.
                var iconColor: Long
                if (isSelected) {
                    composer.V(613281724)
                    composer.V(-956513605)
                    iconColor = AppColors.accentDark
                    val accentLight = AppColors.accentLight
                    composer.V(-261622641)
                    if (!(composer.l(ThemeLocals.LocalDarkTheme) as Boolean)) {
                        iconColor = accentLight
                    }
                    composer.q(false)
                    composer.q(false)
                } else {
                    composer.V(613282753)
                    composer.V(-960964103)
                    iconColor = AppColors.textSecondaryDark
                    val secondaryLight = AppColors.textSecondaryLight
                    composer.V(-261622641)
                    if (!(composer.l(ThemeLocals.LocalDarkTheme) as Boolean)) {
                        iconColor = secondaryLight
                    }
                    composer.q(false)
                    composer.q(false)
                }
                composer.q(false)
                s0.E_2.b(icon, null, androidx.compose.foundation.layout.c_2.i(modifier, 22f), iconColor, composer, 432, 0)
                c0.c_2.b(androidx.compose.foundation.layout.c_2.l(modifier, itemRadius), composer)

                val labelStyle = (composer.l(x1_2.a) as w1_2).k
                // Label color is the primary text pair when selected and the secondary text pair
                // otherwise, each still split by the dark-theme flag.
                var labelColor: Long
                if (isSelected) {
                    composer.V(613293471)
                    composer.V(-1755098851)
                    labelColor = AppColors.textPrimaryDark
                    val primaryLight = AppColors.textPrimaryLight
                    composer.V(-261622641)
                    if (!(composer.l(ThemeLocals.LocalDarkTheme) as Boolean)) {
                        labelColor = primaryLight
                    }
                    composer.q(false)
                    composer.q(false)
                } else {
                    composer.V(613294593)
                    composer.V(-960964103)
                    labelColor = AppColors.textSecondaryDark
                    val secondaryLight = AppColors.textSecondaryLight
                    composer.V(-261622641)
                    if (!(composer.l(ThemeLocals.LocalDarkTheme) as Boolean)) {
                        labelColor = secondaryLight
                    }
                    composer.q(false)
                    composer.q(false)
                }
                composer.q(false)
                v1_2.b(
                    label, c0.V_2.b(), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 0, 0, 65528
                )

                composer.V(613298436)
                // The check icon is drawn only for the selected row, at size 20. Here checkColor
                // starts light and switches to dark when the theme is dark, which gives the same
                // result as the other color blocks.
                if (isSelected) {
                    val checkIcon = p0.f_2.l()
                    composer.V(-956513605)
                    val accentDark = AppColors.accentDark
                    var checkColor = AppColors.accentLight
                    composer.V(-261622641)
                    if (composer.l(ThemeLocals.LocalDarkTheme) as Boolean) {
                        checkColor = accentDark
                    }
                    composer.q(false)
                    composer.q(false)
                    s0.E_2.b(checkIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, 20f), checkColor, composer, 432, 0)
                }
                composer.q(false)
                // Ends the row node started by its composer.Z() call; the q(false) just before it
                // closes the V(613298436) group.
                composer.q(true)
            }
            // Closes the V(-344250399) group around the loop, after which q(true) ends the column
            // node.
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }
}
