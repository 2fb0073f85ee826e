/*
 * Defers a call to one of two screen functions, chosen by which constructor was used. Both
 * constructors take the same argument types in a different order. (text, modifier, onClick) sets
 * variant 0 and leads to KeystoneConnectUi.gradientButton, while (text, onClick, modifier) sets
 * variant 1 and leads to WalletComponents.TitledSection.
 */
package app.wallet.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final int variant;
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;

    public DialogLambda(String text, androidx.compose.ui.Modifier modifier, Function0 onClick, int changedFlags) {
        this.variant = 0;
        this.text = text;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public DialogLambda(String text, Function0 onClick, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.variant = 1;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int variant = this.variant;
        w0.o_2 composer = (w0.o_2) composerObject;
        ((Integer) changed).getClass();
        switch (variant) {
            case 0: {
                int flags = w0.d_2.b0(this.changedFlags | 1);
                String text = this.text;
                // The target takes the flags first and the click action last, with the composer
                // object just before it.
                KeystoneConnectUi.gradientButton(flags, this.modifier, text, composer, this.onClick);
                return Unit.INSTANCE;
            }
            default: {
                int flags2 = w0.d_2.b0(this.changedFlags | 1);
                String text2 = this.text;
                Function0 action = this.onClick;
                WalletComponents.TitledSection(flags2, this.modifier, text2, composer, action);
                return Unit.INSTANCE;
            }
        }
    }
}
