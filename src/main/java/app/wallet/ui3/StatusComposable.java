/*
 * Composable callbacks driven by one MutableState, with kind selecting what is drawn. Kind 0 shows
 * the state's string as 13 sp text with a 19 sp line height, at full width and padded by 14. Any
 * other kind shows an 18-size icon picked by the state's boolean value. Both paths skip when the
 * composer allows it, and both take their color from the current dark-theme local.
 */
package app.wallet.ui3;

import layout.PaddingKt;
import layout.SizeKt;
import app.wallet.hd.CoroutineLock;
import androidx.compose.ui.text.font.FontFamily;
import icons.CursorUtil;
import icons.DbUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.ContentLayout;
import material.IconKt;
import w0.Composer;
import androidx.compose.runtime.MutableState;
import text.TextStyle;
import theme.AppColors;
import theme.AppFonts;
import theme.ThemeLocals;
import ui.ModifierCompanion;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class StatusComposable implements Function2 {
    /**
     * Holds a String for kind 0 and a Boolean for every other kind. A value of the other type
     * makes the cast in invoke throw.
     */
    public final MutableState $state$delegate;
    public final int kind;

    public StatusComposable(MutableState mutableState, int i) {
        this.kind = i;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Same skip rule as the icon branches, written the other way round. Flags whose
                // low two bits are 2, while the composer is skipping, skip; anything else draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    String str = (String) this.$state$delegate.getValue();
                    FontFamily fontFamily = AppFonts.primary;
                    long fontSize = CoroutineLock.sp(13);
                    composer.startReplaceGroup(-1755098851);
                    long dark = AppColors.textDark;
                    long light = AppColors.textLight;
                    composer.startReplaceGroup(-261622641);
                    // Dark theme picks textDark and light theme picks textLight. The two replace
                    // groups close before the style is built.
                    long color = ((Boolean) composer.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? dark : light;
                    composer.end(false);
                    composer.end(false);
                    long lineHeight = CoroutineLock.sp(19);
                    // Only the color, size, font family and line height are set here; the
                    // remaining constructor arguments are literals.
                    TextStyle style = new TextStyle(color, fontSize, null, fontFamily, 0L, 0, lineHeight, 16646108);
                    // The modifier fills the full width and then adds padding of 14 around the
                    // text. The style built above is the only styling passed.
                    ContentLayout.Text(str, PaddingKt.padding(SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 14), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532);
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // True selects DbUtil.icon and false selects CursorUtil.icon. A null state
                    // value would throw on the unboxing.
                    ImageVector icon = ((Boolean) this.$state$delegate.getValue()).booleanValue() ? DbUtil.icon() : CursorUtil.icon();
                    composer2.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer2.startReplaceGroup(-261622641);
                    long tint = ((Boolean) composer2.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? dark : light;
                    composer2.end(false);
                    composer2.end(false);
                    // The icon gets no content description and a fixed size of 18, tinted with the
                    // theme's subtle color.
                    IconKt.Icon(icon, null, SizeKt.size(ModifierCompanion.INSTANCE, 18), tint, composer2, 432, 0);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // Same as kind 1: the icon choice, tint and size are identical.
                    ImageVector icon = ((Boolean) this.$state$delegate.getValue()).booleanValue() ? DbUtil.icon() : CursorUtil.icon();
                    composer3.startReplaceGroup(1420116875);
                    long dark = AppColors.subtleDark;
                    long light = AppColors.subtleLight;
                    composer3.startReplaceGroup(-261622641);
                    long tint = ((Boolean) composer3.consume(ThemeLocals.LocalDarkTheme)).booleanValue() ? dark : light;
                    composer3.end(false);
                    composer3.end(false);
                    IconKt.Icon(icon, null, SizeKt.size(ModifierCompanion.INSTANCE, 18), tint, composer3, 432, 0);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
