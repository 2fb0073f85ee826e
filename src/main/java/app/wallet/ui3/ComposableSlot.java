/*
 * Draws bottom-sheet drag handles for Compose as stateless callbacks, shared through seven static
 * instances that differ only in kind. Kinds 0 through 5 run identical code: they skip when the
 * composer allows it, and otherwise pick a subtle color for the current theme and pass it, at 0.4
 * alpha, to BottomSheetDefaults.DragHandle. Any other kind builds its own handle from size,
 * padding, clip and background modifiers and draws it as an empty box. The ComposableLambda holder
 * classes reference these instances.
 */
package app.wallet.ui3;

import modifier.BackgroundKt;
import layout.PaddingKt;
import layout.SizeKt;
import input.WalletUiUtils;
import graphics.Colors;
import graphics.Shapes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.BoxLayouts;
import material.BottomSheetDefaults;
import w0.Composer;
import shape.RoundedShapes;
import theme.AppColors;
import theme.ThemeLocals;
import androidx.compose.ui.Modifier;
import ui.ModifierCompanion;

public final class ComposableSlot implements Function2 {
    /**
     * Shared singletons. Variant 0 is wrapped by DefaultSurfaceLambda, variants 1 to 4 by
     * SurfaceLambdaGroup, and variants 5 and 6 by ButtonLambdaPair.
     */
    public static final ComposableSlot variant0 = new ComposableSlot(0);
    public static final ComposableSlot variant1 = new ComposableSlot(1);
    public static final ComposableSlot variant2 = new ComposableSlot(2);
    public static final ComposableSlot variant3 = new ComposableSlot(3);
    public static final ComposableSlot variant4 = new ComposableSlot(4);
    public static final ComposableSlot variant5 = new ComposableSlot(5);
    public static final ComposableSlot variant6 = new ComposableSlot(6);
    /**
     * Picks the branch in invoke. Values above 5 fall into the default branch, so variant6 gets
     * the hand-built handle.
     */
    public final int kind;

    public ComposableSlot(int i) {
        this.kind = i;
    }

    // Draws a bottom sheet drag handle; skips when the composer reports nothing changed.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the low two bits of the flags equal 2 and the composer is skipping.
                // Flags of 2 while skipping go to skipToGroupEnd; flags of 3, or 2 with skipping
                // off, draw the handle.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The two replace groups are closed by the two end calls below before
                    // DragHandle runs, which keeps the composer's group nesting balanced.
                    composer.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer.startReplaceGroup(-261622641);
                    // Reads the dark-theme local: false selects the light variant and true selects
                    // the dark one.
                    long color = !((Boolean) composer.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? light : dark;
                    composer.end(false);
                    composer.end(false);
                    // Only the handle color is customised here; the remaining arguments are fixed
                    // literals.
                    BottomSheetDefaults.INSTANCE.DragHandle(null, 0.0f, 0.0f, null, Colors.withAlpha(0.4f, color), composer, 196608, 15);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Same steps as kind 0, with the same group keys and the same color choice.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer2.startReplaceGroup(-261622641);
                    long color = !((Boolean) composer2.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? light : dark;
                    composer2.end(false);
                    composer2.end(false);
                    BottomSheetDefaults.INSTANCE.DragHandle(null, 0.0f, 0.0f, null, Colors.withAlpha(0.4f, color), composer2, 196608, 15);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Identical to kinds 0 and 1.
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    composer3.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer3.startReplaceGroup(-261622641);
                    long color = !((Boolean) composer3.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? light : dark;
                    composer3.end(false);
                    composer3.end(false);
                    BottomSheetDefaults.INSTANCE.DragHandle(null, 0.0f, 0.0f, null, Colors.withAlpha(0.4f, color), composer3, 196608, 15);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            // Identical to kinds 0 through 2.
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    composer4.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer4.startReplaceGroup(-261622641);
                    long color = !((Boolean) composer4.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? light : dark;
                    composer4.end(false);
                    composer4.end(false);
                    BottomSheetDefaults.INSTANCE.DragHandle(null, 0.0f, 0.0f, null, Colors.withAlpha(0.4f, color), composer4, 196608, 15);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            // Identical to kinds 0 through 3.
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    composer5.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer5.startReplaceGroup(-261622641);
                    long color = !((Boolean) composer5.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? light : dark;
                    composer5.end(false);
                    composer5.end(false);
                    BottomSheetDefaults.INSTANCE.DragHandle(null, 0.0f, 0.0f, null, Colors.withAlpha(0.4f, color), composer5, 196608, 15);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            // Identical to kinds 0 through 4.
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    composer6.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer6.startReplaceGroup(-261622641);
                    long color = !((Boolean) composer6.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? light : dark;
                    composer6.end(false);
                    composer6.end(false);
                    BottomSheetDefaults.INSTANCE.DragHandle(null, 0.0f, 0.0f, null, Colors.withAlpha(0.4f, color), composer6, 196608, 15);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            // Reached by kind 6 and any larger kind. It follows the same skip rule but draws a
            // custom handle instead of calling DragHandle.
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    // The value 4 serves both as the bottom padding and as the height, so changing
                    // it moves both.
                    float f = (float) 4;
                    // Hand-built handle: 36 wide, 4 high, padded 12 above and 4 below.
                    Modifier handle = WalletUiUtils.clip(SizeKt.height(SizeKt.width(PaddingKt.padding(ModifierCompanion.INSTANCE, 0.0f, 12, 0.0f, f, 5), 36), f), RoundedShapes.rounded(2));
                    composer7.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer7.startReplaceGroup(-261622641);
                    long color = !((Boolean) composer7.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? light : dark;
                    composer7.end(false);
                    composer7.end(false);
                    // The background uses the same 0.4-alpha theme color as the other kinds,
                    // painted as a rectangle. The earlier clip to RoundedShapes.rounded(2) is what
                    // shapes the corners.
                    BoxLayouts.emptyBox(BackgroundKt.background(handle, Colors.withAlpha(0.4f, color), Shapes.RECTANGLE), composer7, 0);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
        }
        // Every branch breaks to this line, so the callback always returns Unit.
        return Unit.INSTANCE;
    }
}
