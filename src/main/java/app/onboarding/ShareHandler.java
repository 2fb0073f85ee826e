/*
 * Defers a call to WalletSetupScreensKt.choiceCard until the composer invokes it. It passes the
 * eight stored values in constructor order, followed by the composer and a changed value. That
 * value comes from reuseItems, which acts as the flags word, with its lowest bit set before
 * w0.d_2.b0.
 */
package app.onboarding;

import app.functions.Action;
import app.functions.BiCallback;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;

public final class ShareHandler implements BiCallback {

    /**
     * Used only to derive the changed value. For example, reuseItems 0 becomes 1 and 1 stays 1.
     */
    public final int reuseItems;
    public final String wordCount;
    public final boolean checked;
    public final String checkItems;
    public final Action uncheckItems;
    public final ImageVector seed;
    public final String value;
    public final boolean selected;
    public final ThemeColors colors;

    /**
     * The parameter order here is the order in which choiceCard receives the values, whatever the
     * field names suggest.
     */
    public ShareHandler(ThemeColors colors, ImageVector seed, String wordCount, String value, boolean selected, boolean checked, String checkItems, Action uncheckItems, int reuseItems) {
        this.colors = colors;
        this.seed = seed;
        this.wordCount = wordCount;
        this.value = value;
        this.selected = selected;
        this.checked = checked;
        this.checkItems = checkItems;
        this.uncheckItems = uncheckItems;
        this.reuseItems = reuseItems;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.o_2 composer = (w0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        int changed = w0.d_2.b0(this.reuseItems | 1);
        ThemeColors colors = this.colors;
        ImageVector seed = this.seed;
        String wordCount = this.wordCount;
        String value = this.value;
        String checkItems = this.checkItems;
        Action uncheckItems = this.uncheckItems;
        WalletSetupScreensKt.choiceCard(colors, seed, wordCount, value, this.selected, this.checked, checkItems, uncheckItems, composer, changed);
        return Unit.INSTANCE;
    }
}
