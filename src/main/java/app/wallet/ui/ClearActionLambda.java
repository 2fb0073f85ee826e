/*
 * Composable content lambdas selected by index. Indexes 0 and 1, and any value other than 2 or 3,
 * draw a sheet drag handle; 2 and 3 draw a clear icon of size 20 labelled "Clear". Every branch
 * picks its tint from Palette by reading DarkThemeLocal.LOCAL through the composer, inside two
 * nested replace groups that are closed before drawing. ClearButtonSingletons and FilterSingletons
 * wrap the five shared static instances in ComposableBlock objects.
 */
package app.wallet.ui;

import androidx.compose.foundation.layout.c_2;
import kotlin.Unit;
import functions.BiCallback;
import graphics.ColorFactory;
import icons.IconFactory;
import material.IconComposables;
import material.SheetDefaults;
import modifier.Modifiers;
import w0.Composer;
import theme.DarkThemeLocal;
import theme.Palette;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ClearActionLambda implements BiCallback {
    /**
     * Shared instances let each call site reuse one lambda per index; variant0 through variant4
     * carry indexes 0 through 4.
     */
    public static final ClearActionLambda variant0 = new ClearActionLambda(0);
    public static final ClearActionLambda variant1 = new ClearActionLambda(1);
    public static final ClearActionLambda variant2 = new ClearActionLambda(2);
    public static final ClearActionLambda variant3 = new ClearActionLambda(3);
    public static final ClearActionLambda variant4 = new ClearActionLambda(4);
    /**
     * Chooses the branch in invoke; branches 0, 1 and default are identical, and so are 2 and 3.
     */
    public final int index;

    public ClearActionLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Drawing is skipped only when the low two bits of the flags equal 2 and the
                // composer reports it can skip. Flags 2 or 6 with a skipping composer jump to the
                // group end, while flags 0, 1 or 3 always draw.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SheetDefaults sheetDefaults = SheetDefaults.INSTANCE;
                    // Two replace groups are opened here and both are ended before dragHandle,
                    // which keeps the group stack balanced; dropping one end call would leave a
                    // group open around the drawing.
                    composer.startReplaceGroup(1420116875);
                    long darkTint = Palette.darkTint;
                    long lightTint = Palette.lightTint;
                    composer.startReplaceGroup(-261622641);
                    // A true DarkThemeLocal value selects darkTint and a false value selects
                    // lightTint; the value must be a non-null Boolean to unbox.
                    long handleColor = ((Boolean) composer.consume(DarkThemeLocal.LOCAL)).booleanValue() ? darkTint : lightTint;
                    composer.end(false);
                    composer.end(false);
                    // The handle colour is the chosen tint with its alpha set to 0.4; the
                    // remaining arguments and the flag values 196608 and 15 are passed unchanged.
                    sheetDefaults.dragHandle(null, 0.0f, 0.0f, null, ColorFactory.withAlpha(0.4f, handleColor), composer, 196608, 15);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    SheetDefaults sheetDefaults = SheetDefaults.INSTANCE;
                    composer2.startReplaceGroup(1420116875);
                    long darkTint = Palette.darkTint;
                    long lightTint = Palette.lightTint;
                    composer2.startReplaceGroup(-261622641);
                    long handleColor = ((Boolean) composer2.consume(DarkThemeLocal.LOCAL)).booleanValue() ? darkTint : lightTint;
                    composer2.end(false);
                    composer2.end(false);
                    sheetDefaults.dragHandle(null, 0.0f, 0.0f, null, ColorFactory.withAlpha(0.4f, handleColor), composer2, 196608, 15);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Uses the same skip test and theme lookup as the handle branches, but the
                    // tint colours the clear icon directly, without the 0.4 alpha applied to the
                    // handle.
                    ImageVector clearIcon = IconFactory.clearIcon();
                    composer3.startReplaceGroup(1420116875);
                    long darkTint = Palette.darkTint;
                    long lightTint = Palette.lightTint;
                    composer3.startReplaceGroup(-261622641);
                    long tint = ((Boolean) composer3.consume(DarkThemeLocal.LOCAL)).booleanValue() ? darkTint : lightTint;
                    composer3.end(false);
                    composer3.end(false);
                    IconComposables.icon(clearIcon, "Clear", c_2.i(Modifiers.BASE, 20), tint, composer3, 432, 0);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Same drawing as branch 2.
                    ImageVector clearIcon = IconFactory.clearIcon();
                    composer4.startReplaceGroup(1420116875);
                    long darkTint = Palette.darkTint;
                    long lightTint = Palette.lightTint;
                    composer4.startReplaceGroup(-261622641);
                    long tint = ((Boolean) composer4.consume(DarkThemeLocal.LOCAL)).booleanValue() ? darkTint : lightTint;
                    composer4.end(false);
                    composer4.end(false);
                    IconComposables.icon(clearIcon, "Clear", c_2.i(Modifiers.BASE, 20), tint, composer4, 432, 0);
                }
                return Unit.INSTANCE;
            default:
                // Index 4, used by variant4, and any other index outside 0 to 3 end up here and
                // draw the same drag handle as branches 0 and 1.
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    SheetDefaults sheetDefaults = SheetDefaults.INSTANCE;
                    composer5.startReplaceGroup(1420116875);
                    long darkTint = Palette.darkTint;
                    long lightTint = Palette.lightTint;
                    composer5.startReplaceGroup(-261622641);
                    long handleColor = ((Boolean) composer5.consume(DarkThemeLocal.LOCAL)).booleanValue() ? darkTint : lightTint;
                    composer5.end(false);
                    composer5.end(false);
                    sheetDefaults.dragHandle(null, 0.0f, 0.0f, null, ColorFactory.withAlpha(0.4f, handleColor), composer5, 196608, 15);
                }
                return Unit.INSTANCE;
        }
    }
}
