/*
 * Renders the notification block as a full-width column. A header row holds an icon, a localized
 * title and a control bound to the notifications state. Only while that state is true, a clickable
 * Configure row and an animated section follow it. The constructor's states are shared with the
 * lambdas built here: expandedState goes to the Configure row's click lambda and is read again for
 * the arrow icon and the animation, while scope, viewModel and settingsState go to the expanded
 * content. Callbacks are kept through composer.L() and composer.f0(), and each is rebuilt only
 * when its inputs change or nothing is stored yet.
 */
package app.wallet.ui3

import android.content.Context
import app.onboarding.SheetContentLambda as ScopedContentLambda
import app.wallet.query.WalletRepository
import browser.WalletActionHandler as ContextActionLambda
import s0.v1_2
import s0.w1_2
import s0.x1_2

/**
 * Блок уведомлений: заголовок с переключателем, а при включённых
 * уведомлениях — строка «Настроить», раскрывающая дополнительное содержимое.
 */
class NotificationSettingsLambda(
    val russian: Boolean,
    val context: Context,
    val scope: I4.x,
    val viewModel: WalletRepository,
    val launcher: c.h_2,
    val notifications: w0.U_2<Any?>,
    val expandedState: w0.U_2<Any?>,
    val settingsState: w0.U_2<Any?>
) : y4.e_2 {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as w0.o_2
        // o1 is a flags integer. When its two low bits equal 2 and composer.C() is true, the whole
        // body is replaced by composer.Q(). For example, flags 2 can skip, while flags 0 or 3
        // always draw.
        if (((o1 as Number).toInt() and 0x3) == 0x2 && composer.C()) {
            composer.Q()
        } else {
            val modifier = I0.l_2.a
            // modifier is the common base that every sized modifier below starts from, including
            // the header row and the Configure row.
            val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            // Разметка Column, развёрнутая вручную
            val columnPolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)
            // The same sequence repeats for the column and for each row. It reads composer.P and
            // composer.n(), materializes the modifier, calls composer.Z(), then calls
            // composer.m(constructor) when composer.O is true and composer.i0() otherwise. Last it
            // applies the measure policy, locals, key hash and modifier through the h1.i setters.
            // The key hash is set only when composer.O is true or the stored value differs.
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = I0.a_2.d(fullWidth, composer)
            // constructor and the four setters declared in this section are reused by both rows
            // below, so they must stay declared before them.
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
            if (composer.O || composer.L() != columnHash) {
                A.n_2.t(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier = h1.i.c
            w0.d_2.X(columnModifier, composer, setModifier)

            // Строка заголовка
            val rowBase = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            // spacing is used both as the row's second padding value and as the width of the
            // spacer after each icon, so changing it moves both. horizontalPadding is also reused
            // by the Configure row.
            val horizontalPadding = 16f
            val spacing = 12f
            val rowModifier = androidx.compose.foundation.layout.a_2.j(rowBase, horizontalPadding, spacing)
            val verticalAlignment = I0.b_2.l
            val arrangement = c0.j_2.a
            val rowPolicy = c0.T_2.a(arrangement, verticalAlignment, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowMaterialized = I0.a_2.d(rowModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.i0()
            }
            w0.d_2.X(rowPolicy, composer, setMeasurePolicy)
            w0.d_2.X(rowLocals, composer, setLocals)
            if (composer.O || composer.L() != rowHash) {
                A.n_2.t(rowHash, composer, rowHash, setKeyHash)
            }
            w0.d_2.X(rowMaterialized, composer, setModifier)

            val leadingIcon = p0.b_2.l()
            val leadingTint = D.i.R(composer)
            // The header icon passes 22f, while the Configure row's icons pass smallIcon (18f).
            s0.E_2.b(leadingIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, 22f), leadingTint, composer, 432, 0)
            c0.c_2.b(androidx.compose.foundation.layout.c_2.l(modifier, spacing), composer)

            // Every visible string switches on the russian flag alone; there is no other language
            // choice.
            val titleText = if (russian) "Уведомления" else "Notifications"
            val typography = x1_2.a
            // The title uses field k of the typography object read through composer.l, and the
            // Configure label uses field l of the same object.
            val textStyle = (composer.l(typography) as w1_2).k
            val titleColor = D.i.W(composer)
            v1_2.b(
                titleText, c0.V_2.b(), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle, composer, 0, 0, 65528
            )

            val currentNotifications = notifications.value as Boolean
            composer.V(1713590624)
            // The checks are joined with or, not ||, so every composer.i call runs on each pass. A
            // change in any one of context, scope, viewModel or launcher makes launcherChanged
            // true; for example, a new launcher alone is enough.
            val contextChanged = composer.i(context)
            val scopeChanged = contextChanged or composer.i(scope)
            val viewModelChanged = scopeChanged or composer.i(viewModel)
            val launcherChanged = viewModelChanged or composer.i(launcher)
            var onNotificationsToggle = composer.L()
            val empty = w0.l_2.a
            // The stored callback is reused unless an input changed or the stored value equals the
            // empty marker w0.l_2.a. In either of those cases a new ContextActionLambda is stored
            // with composer.f0.
            if (launcherChanged || onNotificationsToggle == empty) {
                onNotificationsToggle = ContextActionLambda(context, scope, launcher, viewModel, 6)
                composer.f0(onNotificationsToggle)
            }
            composer.q(false)
            // The control receives currentNotifications, which was read before the callback
            // lookup, together with the callback cast to y4.c_2.
            Z0.c_2.j(currentNotifications, onNotificationsToggle as y4.c_2, null, 0L, composer, 0, 12)
            composer.q(true)

            composer.V(774140567)
            // notifications.value is read again here, and everything up to the animated section is
            // emitted only while it is true. Turning it off removes the Configure row and the
            // expandable content together.
            if (notifications.value as Boolean) {
                z.c_2.C(0, composer)
                val configureBase = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                composer.V(774145206)
                var onExpandToggle = composer.L()
                // onExpandToggle captures only expandedState and has no change check. It is
                // rebuilt only when the stored value equals empty.
                if (onExpandToggle == empty) {
                    onExpandToggle = StateActionLambda(expandedState, 8)
                    composer.f0(onExpandToggle)
                }
                composer.q(false)
                // onExpandToggle is attached through Z0.c_2.Z to configureBase before the padding
                // call. This row passes 10f where the header row passed spacing (12f).
                val configureModifier = androidx.compose.foundation.layout.a_2.j(
                    Z0.c_2.Z(configureBase, false, null, onExpandToggle as y4.a_2, 3),
                    horizontalPadding,
                    10f
                )
                val configurePolicy = c0.T_2.a(arrangement, verticalAlignment, composer, 48)
                val configureHash = composer.P
                val configureLocals = composer.n()
                val configureMaterialized = I0.a_2.d(configureModifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.i0()
                }
                w0.d_2.X(configurePolicy, composer, setMeasurePolicy)
                w0.d_2.X(configureLocals, composer, setLocals)
                if (composer.O || composer.L() != configureHash) {
                    A.n_2.t(configureHash, composer, configureHash, setKeyHash)
                }
                w0.d_2.X(configureMaterialized, composer, setModifier)

                // Значок Filled.Tune собирается один раз и кешируется
                var tuneIcon = p0.e_2.h
                // p0.e_2.h is a field shared by every caller, so the path below is built only on
                // the first pass that finds it null. Every later pass, from any instance, reuses
                // the stored value.
                if (tuneIcon == null) {
                    val builder = V0.e_2("Filled.Tune", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = V0.G_2.a
                    val fill = P0.W_2(P0.w_2.b)
                    val path = B.u0_2(3, false)
                    path.m(3.0f, 17.0f)
                    path.s(2.0f)
                    path.j(6.0f)
                    path.s(-2.0f)
                    path.k(3.0f, 17.0f)
                    path.d()
                    path.m(3.0f, 5.0f)
                    path.s(2.0f)
                    path.j(10.0f)
                    path.k(13.0f, 5.0f)
                    path.k(3.0f, 5.0f)
                    path.d()
                    path.m(13.0f, 21.0f)
                    path.s(-2.0f)
                    path.j(8.0f)
                    path.s(-2.0f)
                    path.j(-8.0f)
                    path.s(-2.0f)
                    path.j(-2.0f)
                    path.s(6.0f)
                    path.j(2.0f)
                    path.d()
                    path.m(7.0f, 9.0f)
                    path.s(2.0f)
                    path.k(3.0f, 11.0f)
                    path.s(2.0f)
                    path.j(4.0f)
                    path.s(2.0f)
                    path.j(2.0f)
                    path.k(9.0f, 9.0f)
                    path.k(7.0f, 9.0f)
                    path.d()
                    path.m(21.0f, 13.0f)
                    path.s(-2.0f)
                    path.k(11.0f, 11.0f)
                    path.s(2.0f)
                    path.j(10.0f)
                    path.d()
                    path.m(15.0f, 9.0f)
                    path.j(2.0f)
                    path.k(17.0f, 7.0f)
                    path.j(4.0f)
                    path.k(21.0f, 5.0f)
                    path.j(-4.0f)
                    path.k(17.0f, 3.0f)
                    path.j(-2.0f)
                    path.s(6.0f)
                    path.d()
                    // The path commands reach the builder only through V0.e_2.a with the fill.
                    // builder.b() then yields the value that is stored back into p0.e_2.h.
                    V0.e_2.a(builder, path.a, 0, fill)
                    tuneIcon = builder.b()
                    p0.e_2.h = tuneIcon
                }
                // tuneTint, detailsColor and arrowTint all come from D.i.X(composer), so the two
                // icons and the label share one color source.
                val tuneTint = D.i.X(composer)
                val smallIcon = 18f
                val tuneModifier = androidx.compose.foundation.layout.c_2.i(modifier, smallIcon)
                s0.E_2.b(tuneIcon, null, tuneModifier, tuneTint, composer, 432, 0)
                c0.c_2.b(androidx.compose.foundation.layout.c_2.l(modifier, spacing), composer)

                val detailsText = if (russian) "Настроить" else "Configure"
                val detailsStyle = (composer.l(typography) as w1_2).l
                val detailsColor = D.i.X(composer)
                v1_2.b(
                    detailsText, c0.V_2.b(), detailsColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    detailsStyle, composer, 0, 0, 65528
                )

                // The arrow icon follows expandedState: p0.f_2.n() while it is true and p0.g_2.g()
                // while it is false. This is the same state that is passed as the animation's
                // first argument below.
                val arrowIcon = if (expandedState.value as Boolean) p0.f_2.n() else p0.g_2.g()
                val arrowTint = D.i.X(composer)
                s0.E_2.b(arrowIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, smallIcon), arrowTint, composer, 432, 0)
                // Like the composer.q(true) after the header control, this ends the Configure
                // row's block. The animated section below therefore sits in the column, not in the
                // row.
                composer.q(true)

                // Раскрываемое содержимое под строкой «Настроить»
                androidx.compose.animation.a_2.c(
                    expandedState.value as Boolean, null, V.G_2.a(null, 15), V.G_2.d(null, 15), null,
                    E0.h_2.b(1728832852, ScopedContentLambda(2, scope, viewModel, settingsState, russian), composer),
                    composer, 1600518
                )
            }
            // This composer.q(false) pairs with composer.V(774140567) above the notifications
            // check, and the following composer.q(true) ends the outer column.
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }
}
