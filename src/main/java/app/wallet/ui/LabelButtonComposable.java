/*
 * Restartable rendering step that calls o0.e again with the icon, label, colour, enabled flag and
 * click action captured at construction, along with the composer it is given.
 */
package app.wallet.ui;

import com.google.crypto.tink.shaded.protobuf.o0;
import kotlin.Unit;
import functions.Action;
import functions.BiCallback;
import w0.Composer;
import runtime.ComposerUtils;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class LabelButtonComposable implements BiCallback {
    public final ImageVector icon;
    public final String label;
    public final long color;
    public final boolean enabled;
    public final Action onClick;
    /**
     * Stored composer flags from the original call, reused on every restart.
     */
    public final int changed;

    public LabelButtonComposable(ImageVector textProvider, String str, long j, boolean z, Action action, int i) {
        this.icon = textProvider;
        this.label = str;
        this.color = j;
        this.enabled = z;
        this.onClick = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed has its lowest bit set before updateChangedFlags, so 2 becomes 3; the Integer
        // argument above is unboxed and then discarded.
        o0.e(this.icon, this.label, this.color, this.enabled, this.onClick, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
