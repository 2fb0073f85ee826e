/*
 * Captures the arguments of ActivityScreensKt.drawActionButton and replays them in the same order
 * when invoke is called with a composer object. The stored changedFlags gets bit 0 set and goes
 * through w0.d_2.b0 before the call.
 */
package app.wallet.ui4;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssetTransferLambda implements Function2 {
    /**
     * Despite its name, this field holds an ImageVector, which becomes the first argument of
     * drawActionButton.
     */
    public final ImageVector text;
    public final String label;
    public final long amount;
    public final boolean enabled;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public AssetTransferLambda(ImageVector text, String label, long amount, boolean enabled, Function0 onClick, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.text = text;
        this.label = label;
        this.amount = amount;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        w0.o_2 composer = (w0.o_2) composerObject;
        ((Integer) changed).getClass();
        int flags = w0.d_2.b0(this.changedFlags | 1);
        ImageVector textProvider = this.text;
        String label = this.label;
        Function0 action = this.onClick;
        androidx.compose.ui.Modifier modifier = this.modifier;
        ActivityScreensKt.drawActionButton(textProvider, label, this.amount, this.enabled, action, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
