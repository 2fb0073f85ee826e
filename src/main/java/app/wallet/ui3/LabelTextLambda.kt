/*
 * Draws a themed hint in place of an empty label, then hands the composer to the wrapped inner
 * lambda. Flags derived from the changed argument decide whether the body runs at all or
 * composer.Q() is called instead. The hint takes its size, weight and family from the constructor,
 * and its color from the dark-theme local.
 */
package app.wallet.ui3

import theme.AppColors as Palette
import theme.ThemeLocals
import s0.v1_2

class LabelTextLambda(
    val label: String,
    val hint: String,
    val fontSize: Long,
    val fontWeight: androidx.compose.ui.text.font.FontWeight,
    val fontFamily: v1.r_2
) : y4.f_2 {
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        val inner = o as y4.e_2
        val composer = o1 as w0.o_2
        val changed = (o2 as Number).toInt()
        var dirty = changed
        // Only when bits 0x6 of changed are clear is inner checked. For example, changed 0 gives
        // dirty 4 if composer.i(inner) is true, and 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.i(inner)) 0x4 else 0x2)
        }
        // Dirty 18 (0x12) with composer.C() true skips the body. Dirty 2 or 4 fails the mask test
        // (2 and 0 after masking) and draws.
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.Q()
        } else {
            composer.V(719125700)
            // Подсказка показывается, пока поле пустое
            if (label.length == 0) {
                composer.V(1420116875)
                val darkColor = Palette.hintDark
                val lightColor = Palette.hintLight
                composer.V(-261622641)
                // The hint color comes from ThemeLocals.darkTheme: hintDark when it is true,
                // hintLight otherwise. The same choice is used for the sheet title in
                // SheetContentLambda.
                val hintColor = if (composer.l(ThemeLocals.darkTheme) as Boolean) darkColor else lightColor
                composer.q(false)
                composer.q(false)
                val style = q1.H_2(hintColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176)
                v1_2.b(
                    hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, 0, 0, 65534
                )
            }
            composer.q(false)
            // Only bits 0x0E of dirty are passed on; for dirty 0x12 that is 2.
            inner.invoke(
                composer,
                dirty and 0x0E
            )
        }
        return Unit
    }
}
