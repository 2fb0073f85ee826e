/*
 * Restartable rendering step that calls o0.d again with the text, content description, hint, click
 * action and flags captured at construction, along with the composer it is given. Changed flags
 * are recomputed from the stored value on every call.
 */
package app.wallet.ui;

import com.google.crypto.tink.shaded.protobuf.o0;
import kotlin.Unit;
import functions.Action;
import functions.BiCallback;
import w0.Composer;
import runtime.ComposerUtils;

public final class AddressTextComposable implements BiCallback {
    public final String text;
    public final String contentDescription;
    public final String hint;
    public final Action onClick;
    public final int changed;
    public final int flags;

    public AddressTextComposable(String str, String str2, String str3, Action action, int i, int i2) {
        this.text = str;
        this.contentDescription = str2;
        this.hint = str3;
        this.onClick = action;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and dereferenced but its value is never used, so
        // a null or non-Integer argument throws before anything is drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed value has its lowest bit forced on before updateChangedFlags, so 4
        // becomes 5 and 5 stays 5.
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        o0.d(this.text, this.contentDescription, this.hint, this.onClick, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
