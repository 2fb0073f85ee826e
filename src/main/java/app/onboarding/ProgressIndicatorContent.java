/*
 * Draws s0.c_2.a with a colour passed through P0.w_2.c together with 0.4f; the colour is
 * AppColors.accentDark or AppColors.accentLight, depending on the Boolean that composer.l returns
 * for DarkThemeLocal.LOCAL.
 */
package app.onboarding;

import theme.AppColors;
import theme.DarkThemeLocal;

public final class ProgressIndicatorContent implements kotlin.jvm.functions.Function2 {
    public static final ProgressIndicatorContent INSTANCE = new ProgressIndicatorContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.o_2 composer = (w0.o_2) obj;
        // Skips drawing only when the low two bits of the Integer are 2 and composer.C() is true;
        // 6 gives 2 and can skip, while 3 always draws.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            s0.c_2 indicator = s0.c_2.a;
            composer.V(1420116875);
            long j = AppColors.accentDark;
            long j2 = AppColors.accentLight;
            composer.V(-261622641);
            // A false value switches the colour to accentLight.
            if (!((Boolean) composer.l(DarkThemeLocal.LOCAL)).booleanValue()) {
                j = j2;
            }
            composer.q(false);
            composer.q(false);
            indicator.a(null, 0.0f, 0.0f, null, P0.w_2.c(0.4f, j), composer, 196608, 15);
        }
        return l4.q_2.a;
    }
}
