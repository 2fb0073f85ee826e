/*
 * Stores two strings, two long values and a changed mask. On invoke it forwards them in that order
 * with the composer to o0.k, with flags encoded after the mask's lowest bit is set, so a stored 2
 * becomes 3.
 */
package browser;

import com.google.crypto.tink.shaded.protobuf.o0;

import w0.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;
import functions.BiCallback;

public final class ContactTransferLambda implements BiCallback {
    public final int changed;
    public final long firstValue;
    public final long secondValue;
    public final String firstText;
    public final String secondText;

    public ContactTransferLambda(String firstText, String secondText, long firstValue, long secondValue, int changed) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstText = firstText;
        this.secondText = secondText;
        this.changed = changed;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
        o0.k(this.firstText, this.secondText, this.firstValue, this.secondValue, composer, flags);
        return Unit.INSTANCE;
    }
}
