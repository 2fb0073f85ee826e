/*
 * Captures every argument of one o0.g call and replays that call with the composer each time
 * invoke runs. The arguments are five strings, two long values, a TextProvider, two actions, and
 * the changed and defaults masks. Only changed is adjusted, by setting its lowest bit before
 * encoding; defaults is passed through as stored.
 */
package browser;

import text.TextProvider;
import w0.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;
import functions.Action;
import functions.BiCallback;

import com.google.crypto.tink.shaded.protobuf.o0;

public final class ScreenLambda implements BiCallback {
    public final String text;
    public final long firstValue;
    public final long secondValue;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final TextProvider textProvider;
    public final Action firstAction;
    public final Action secondAction;
    public final int changed;
    /**
     * Passed last and unmodified, unlike changed.
     */
    public final int defaults;

    public ScreenLambda(String text, long firstValue, long secondValue, String secondText, String thirdText, String fourthText, String fifthText, TextProvider textProvider, Action firstAction, Action secondAction, int changed, int defaults) {
        this.text = text;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.textProvider = textProvider;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A stored changed of 0 is encoded from 1.
        int flags = ComposerUtils.encodeChangedFlags$runtime_release(this.changed | 1);
        o0.g(this.text, this.firstValue, this.secondValue, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.textProvider, this.firstAction, this.secondAction, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
