/*
 * Holds a theme, a step number and a title and passes them to KeystoneConnectUi.stepRow when
 * invoked with a composer object, together with changedFlags that has bit 0 set and has gone
 * through w0.d_2.b0.
 */
package app.wallet.ui4;

import app.onboarding.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledLambda implements Function2 {
    public final ThemeColors theme;
    public final int step;
    public final String title;
    public final int changedFlags;

    public TitledLambda(ThemeColors theme, int step, String title, int changedFlags) {
        this.theme = theme;
        this.step = step;
        this.title = title;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        w0.o_2 composer = (w0.o_2) composerObject;
        ((Integer) changed).getClass();
        int flags = w0.d_2.b0(this.changedFlags | 1);
        ThemeColors themeColors = this.theme;
        String title = this.title;
        KeystoneConnectUi.stepRow(themeColors, this.step, title, composer, flags);
        return Unit.INSTANCE;
    }
}
