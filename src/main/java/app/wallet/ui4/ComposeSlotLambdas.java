/*
 * One Function2 class serves as eight small drawing lambdas: each static instance carries a slot
 * number, and invoke switches on it to pick a render method. Every render method follows the same
 * steps: skip drawing when the changed bits and composer.C() say so, otherwise read
 * ThemeLocals.localDarkTheme from the composer, pick the dark or light ThemeColors pair, and draw
 * an icon, a box or an indicator in that colour. The slot cache classes wrap these instances in
 * E0.c_2 objects.
 */
package app.wallet.ui4;

import theme.ThemeColors;
import theme.ThemeLocals;

// composable lambda bodies, selected by slot
public final class ComposeSlotLambdas implements kotlin.jvm.functions.Function2 {
    /**
     * The slot caches wrap these shared instances rather than creating new ones.
     */
    public static final ComposeSlotLambdas backButton = new ComposeSlotLambdas(0);
    public static final ComposeSlotLambdas titleText = new ComposeSlotLambdas(1);
    public static final ComposeSlotLambdas iconButton = new ComposeSlotLambdas(2);
    public static final ComposeSlotLambdas dividerBox = new ComposeSlotLambdas(3);
    public static final ComposeSlotLambdas spacedBox = new ComposeSlotLambdas(4);
    public static final ComposeSlotLambdas primaryButton = new ComposeSlotLambdas(5);
    public static final ComposeSlotLambdas secondaryButton = new ComposeSlotLambdas(6);
    public static final ComposeSlotLambdas tertiaryButton = new ComposeSlotLambdas(7);

    /**
     * Set once in the constructor; the eight statics use 0 to 7, and an instance with any other
     * number draws like slots 5 to 7.
     */
    public final int slot;

    public ComposeSlotLambdas(int slot) {
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer argument is cast to w0.o_2 in every branch, so a wrong type fails with
        // ClassCastException whatever the slot.
        switch (slot) {
            case 0:
                return renderBackButton((w0.o_2) composer, changed);
            case 1:
                return renderTitleText((w0.o_2) composer, changed);
            case 2:
                return renderIconButton((w0.o_2) composer, changed);
            case 3:
                return renderDividerBox((w0.o_2) composer, changed);
            case 4:
                return renderSpacedBox((w0.o_2) composer, changed);
            case 5:
                return renderSpinner((w0.o_2) composer, changed);
            case 6:
                return renderSpinner((w0.o_2) composer, changed);
            default:
                return renderSpinner((w0.o_2) composer, changed);
        }
    }

    private Object renderBackButton(w0.o_2 composer, Object changed) {
        // Skip check: changed 2 gives 2 & 3 == 2, so if composer.C() also returns true the method
        // calls composer.Q() and draws nothing; changed 3 or 0 always draws.
        if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector icon = L2.e_2.B();
            composer.V(-960964103);
            long darkColor = ThemeColors.backDark;
            long lightColor = ThemeColors.backLight;
            composer.V(-261622641);
            // The theme value read through composer.l is cast to Boolean; true picks backDark and
            // false backLight, so a dark theme tints the icon with ThemeColors.backDark.
            long tint = ((Boolean) composer.l(ThemeLocals.localDarkTheme)).booleanValue() ? darkColor : lightColor;
            // These two q(false) calls match the two V calls above, and every render method keeps
            // that pairing before it draws.
            composer.q(false);
            composer.q(false);
            // Only this method passes a text, "Back", as the second argument; the other icon
            // methods pass null there.
            s0.E_2.b(icon, "Back", null, tint, composer, 48, 4);
        }
        return l4.q_2.a;
    }

    /**
     * Uses the same icon source as renderBackButton, L2.e_2.B(), but tinted with the title colours
     * and given no text.
     */
    private Object renderTitleText(w0.o_2 composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector icon = L2.e_2.B();
            composer.V(-1755098851);
            long darkColor = ThemeColors.titleDark;
            long lightColor = ThemeColors.titleLight;
            composer.V(-261622641);
            long tint = ((Boolean) composer.l(ThemeLocals.localDarkTheme)).booleanValue() ? darkColor : lightColor;
            composer.q(false);
            composer.q(false);
            s0.E_2.b(icon, null, null, tint, composer, 48, 4);
        }
        return l4.q_2.a;
    }

    /**
     * Shares its V argument and subtitle colours with renderDividerBox; the two differ only in the
     * icon source, p0.f_2.m() here and p0.i.h() there.
     */
    private Object renderIconButton(w0.o_2 composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector icon = p0.f_2.m();
            composer.V(-956513605);
            long darkColor = ThemeColors.subtitleDark;
            long lightColor = ThemeColors.subtitleLight;
            composer.V(-261622641);
            long tint = ((Boolean) composer.l(ThemeLocals.localDarkTheme)).booleanValue() ? darkColor : lightColor;
            composer.q(false);
            composer.q(false);
            // The third argument, built with 18, and the trailing 432, 0 differ from the back and
            // title icons, which pass null and 48, 4.
            s0.E_2.b(icon, null, androidx.compose.foundation.layout.c_2.i(I0.l_2.a, 18), tint, composer, 432, 0);
        }
        return l4.q_2.a;
    }

    private Object renderDividerBox(w0.o_2 composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector icon = p0.i.h();
            composer.V(-956513605);
            long darkColor = ThemeColors.subtitleDark;
            long lightColor = ThemeColors.subtitleLight;
            composer.V(-261622641);
            long tint = ((Boolean) composer.l(ThemeLocals.localDarkTheme)).booleanValue() ? darkColor : lightColor;
            composer.q(false);
            composer.q(false);
            s0.E_2.b(icon, null, androidx.compose.foundation.layout.c_2.i(I0.l_2.a, 18), tint, composer, 432, 0);
        }
        return l4.q_2.a;
    }

    private Object renderSpacedBox(w0.o_2 composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // Each call in this chain wraps the result of the inner one, starting from I0.l_2.a,
            // so reordering the calls changes the result.
            androidx.compose.ui.Modifier modifier = Z0.c_2.L(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.m(I0.l_2.a,
                    0.0F, 10, 0.0F, 4, 5), 36), 5), i0.e_2.b((float) 2.5));
            composer.V(1420116875);
            long darkColor = ThemeColors.dividerDark;
            long lightColor = ThemeColors.dividerLight;
            composer.V(-261622641);
            // The test is the reverse of the one in the icon methods, but the outcome is the same:
            // dark theme true gives dividerDark, false gives dividerLight.
            long color = !((Boolean) composer.l(ThemeLocals.localDarkTheme)).booleanValue() ? lightColor : darkColor;
            composer.q(false);
            composer.q(false);
            // The chosen divider colour goes through P0.w_2.c with 0.3F before reaching the box;
            // renderSpinner uses the same colours with 0.4F.
            c0.o_2.a(androidx.compose.foundation.a_2.b(modifier, P0.w_2.c(0.3F, color), P0.N_2.a_3), composer, 0);
        }
        return l4.q_2.a;
    }

    /**
     * Serves slots 5, 6 and every other value; it draws through the s0.c_2.a instance rather than
     * an icon, using the divider colours.
     */
    private Object renderSpinner(w0.o_2 composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            s0.c_2 indicatorDefaults = s0.c_2.a;
            composer.V(1420116875);
            long darkColor = ThemeColors.dividerDark;
            long lightColor = ThemeColors.dividerLight;
            composer.V(-261622641);
            long color = !((Boolean) composer.l(ThemeLocals.localDarkTheme)).booleanValue() ? lightColor : darkColor;
            composer.q(false);
            composer.q(false);
            // The colour goes in as the fifth argument; the first four are null, 0.0F, 0.0F and
            // null.
            indicatorDefaults.a(null, 0.0F, 0.0F, null, P0.w_2.c(0.4F, color), composer, 196608, 15);
        }
        return l4.q_2.a;
    }
}
