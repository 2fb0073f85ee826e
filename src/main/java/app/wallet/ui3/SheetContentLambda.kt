/*
 * Serves two roles, chosen by kind: kind 0 draws an edit-name sheet, and any other kind returns
 * the modifier passed in o, possibly wrapped. For kind 0, primary is the save callback and
 * secondary is the name state. Otherwise, primary is the press feedback type and secondary is the
 * release action. enabled means something different in each branch: in the sheet it picks the
 * Russian strings, and in the other branch it turns the press handling on or off. Casts fail with
 * ClassCastException if primary or secondary do not match the kind.
 */
package app.wallet.ui3

import android.view.View
import androidx.compose.ui.platform.LocalView
import app.wallet.effects.PressEffect
import haptics.HapticType as PressFeedback
import app.wallet.layers.GraphicsLayerLambda
import browser.StateSetter as StateLambda
import app.wallet.screens.ViewActionLambda
import theme.AppFonts as Fonts
import theme.AppColors as Palette
import theme.ThemeLocals
import s0.v1_2

class SheetContentLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val enabled: Boolean
) : y4.f_2 {
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        // Any kind other than 0 falls through to the modifier branch; unknown values are not
        // checked.
        if (kind == 0) {
            val composer = o1 as w0.o_2
            val dirty = (o2 as Number).toInt()
            // In this branch o is unused. Flags with (dirty and 0x11) == 16, such as 16, call
            // composer.Q() when composer.C() is true, while flags 0 or 17 always draw.
            if ((dirty and 0x11) == 16 && composer.C()) {
                composer.Q()
            } else {
                val modifier = I0.l_2.a
                val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                // edge (20f) feeds both padding calls, the second argument of a_2.k and the last
                // value given to a_2.m, so one change moves both.
                val edge = 20f
                val sheetModifier = c0.c_2.e(
                    c0.c_2.g(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.a_2.k(fullWidth, edge, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, edge, 7
                        )
                    )
                )
                // Разметка Column, развёрнутая вручную
                val measurePolicy = c0.v_2.a(c0.j_2.h(14f), I0.b_2.n, composer, 6)
                val keyHash = composer.P
                val localMap = composer.n()
                val materialized = I0.a_2.d(sheetModifier, composer)
                val constructor = h1.i.b
                composer.Z()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.i0()
                }
                w0.d_2.X(measurePolicy, composer, h1.i.e)
                w0.d_2.X(localMap, composer, h1.i.d)
                val setKeyHash = h1.i.f
                if (composer.O || composer.L() != keyHash) {
                    A.n_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                w0.d_2.X(materialized, composer, h1.i.c)

                // Here enabled, not a locale flag, picks the language: true gives the Russian
                // title, field label and save text.
                val title = if (enabled) "Изменить имя" else "Edit name"
                val fontFamily = Fonts.primary
                val fontSize = L2.e_2.G(19)
                val fontWeight = v1.z_2.h
                composer.V(-1755098851)
                val darkColor = Palette.titleDark
                val lightColor = Palette.titleLight
                composer.V(-261622641)
                val titleColor = if (composer.l(ThemeLocals.darkTheme) as Boolean) darkColor else lightColor
                composer.q(false)
                composer.q(false)
                v1_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    q1.H_2(titleColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176),
                    composer, 0, 0, 65534
                )

                val fieldLabel = if (enabled) "Имя" else "Name"
                // secondary must be a w0.U_2 whose value is a String; the value cast throws
                // otherwise.
                val nameState = secondary as w0.U_2<Any?>
                val nameValue = nameState.value as String
                composer.V(-1689719710)
                var onNameChange = composer.L()
                val empty = w0.l_2.a
                // onNameChange captures only nameState and has no change check. It is rebuilt only
                // when the stored value equals empty, not when secondary changes.
                if (onNameChange == empty) {
                    onNameChange = StateLambda(nameState, 10)
                    composer.f0(onNameChange)
                }
                composer.q(false)
                TextFieldLabelShim(fieldLabel, nameValue, onNameChange as y4.c_2, false, composer, 3456)

                c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 2f), composer)

                val saveText = if (enabled) "Сохранить" else "Save"
                composer.V(-1689714909)
                val onSave = primary as y4.c_2
                // Only onSave is checked through composer.g, so SubmitLambda is rebuilt when the
                // save callback changes or when nothing is stored yet.
                val saveChanged = composer.g(onSave)
                var saveAction = composer.L()
                if (saveChanged || saveAction == empty) {
                    saveAction = SubmitLambda(onSave, nameState, 0)
                    composer.f0(saveAction)
                }
                composer.q(false)
                // The fourth argument reads nameState.value again on each pass, so it follows the
                // text as it is edited.
                L2.e_2.d(
                    saveText,
                    saveAction as y4.a_2,
                    null,
                    !G4.g_2.p0(nameState.value as String),
                    false,
                    composer,
                    0,
                    20
                )
                composer.q(true)
            }
            return Unit
        } else {
            // In this branch o is the incoming modifier and o2 is unused. With enabled false, o is
            // returned as it came.
            var base = o as I0.o_2
            val composer = o1 as w0.o_2
            composer.V(1509140690)
            // When enabled is false, only the group opened by composer.V(1509140690) is closed. No
            // interaction source, effect, animation or click lambda is created.
            if (!enabled) {
                composer.q(false)
            } else {
                composer.V(-1705887383)
                var source = composer.L()
                val empty = w0.l_2.a
                // The b0.k_2 interaction source is created once and kept, so pressed keeps
                // following the same object on every pass.
                if (source == empty) {
                    source = b0.k_2()
                    composer.f0(source)
                }
                val interaction = source as b0.k_2
                composer.q(false)
                // pressed is read for the effect key, the effect itself, and the scale and alpha
                // targets.
                val pressed = Z4.d_2.u(interaction, composer)
                val view = composer.l(LocalView) as View

                val pressedValue = pressed.value as Boolean
                composer.V(-1705878415)
                // Using or, not ||, keeps every composer.g and composer.i call running.
                // PressEffect is rebuilt when pressed, view or feedback changes, or when nothing
                // is stored yet.
                val viewChanged = composer.g(pressed) or composer.i(view)
                val feedback = primary as PressFeedback
                val effectChanged = viewChanged or composer.g(feedback)
                var effect = composer.L()
                if (effectChanged || effect == empty) {
                    effect = PressEffect(view, feedback, pressed, null)
                    composer.f0(effect)
                }
                composer.q(false)
                // pressedValue, read before the effect lookup, is passed with the effect to
                // w0.d_2.h.
                w0.d_2.h(pressedValue, composer, effect as y4.e_2)

                // Уменьшение и затемнение при нажатии
                val scale = W.h_2.b(
                    if (pressed.value as Boolean) 0.96f else 1.0f,
                    W.e_2.q(0.82f, 400.0f, null, 4), "glassScale", null, composer, 3120, 20
                )
                val alpha = W.h_2.b(
                    if (pressed.value as Boolean) 0.85f else 1.0f,
                    W.e_2.r(120, 0, W.A_2.b, 2), "glassAlpha", null, composer, 3072, 20
                )

                composer.V(-1705855678)
                // glass is rebuilt with selector 9 when composer.g reports that scale or alpha
                // changed.
                val layerChanged = composer.g(scale) or composer.g(alpha)
                var glass = composer.L()
                if (layerChanged || glass == empty) {
                    glass = GraphicsLayerLambda(9, scale, alpha)
                    composer.f0(glass)
                }
                composer.q(false)
                // The glass block is applied to base first, and the click wrapper is added on top
                // of that result.
                val withGlassBlock = androidx.compose.ui.graphics.a_2.a(base, glass as y4.c_2)

                composer.V(-1705848997)
                val clickViewChanged = composer.i(view)
                val release = secondary as y4.a_2
                val clickChanged = clickViewChanged or composer.g(release)
                var onClick = composer.L()
                if (clickChanged || onClick == empty) {
                    // ViewActionLambda receives view, release and selector 6. It is rebuilt when
                    // view or release changes.
                    onClick = ViewActionLambda(view, release, 6)
                    composer.f0(onClick)
                }
                composer.q(false)
                // The same interaction object that pressed was derived from is passed here. base
                // is reassigned so that the returned value carries both wrappers.
                base = androidx.compose.foundation.a_2.e(withGlassBlock, interaction, null, false, null, onClick as y4.a_2, 28)
                composer.q(false)
            }
            // The result is the original o when enabled is false, and otherwise o wrapped by the
            // glass block and the click handling.
            return base
        }
    }
}
