/*
 * Defers one of two composable calls, chosen by constructor: kind 0 renders
 * WalletSetupScreensKt.seedPhraseSection and kind 1 renders
 * AddressInputScreens.Companion.SectionWithTitle. The two kinds share generic fields whose meaning
 * depends on kind, so invoke casts each one back before the call. The kinds also read their flag
 * words from different fields. Kind 0 takes flags for the changed argument. Kind 1 takes number
 * for it and passes flags through as a trailing extra argument.
 */
package app.onboarding;

import app.functions.Action;
import app.functions.BiCallback;
import app.functions.Callback;
import app.ui.actions.AppViewModel;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import app.wallet.ui4.AddressInputScreens;
import kotlin.Unit;

public final class EntityPickHandler implements BiCallback {

    public final int kind;
    /**
     * For kind 0 this holds iconRes and is passed as an ordinary argument. For kind 1 it holds the
     * flags word that becomes the changed value.
     */
    public final int number;
    public final boolean firstFlag;
    public final Object subject;
    /**
     * Holds an AppViewModel for kind 0 and a KeyboardOptions for kind 1.
     */
    public final Object model;
    public final Object content;
    public final boolean secondFlag;
    public final Callback onValueChange;
    public final String text;
    public final String hint;
    public final Object extra;

    /**
     * The two int parameters cross over: flags is stored in number, and additionalFlags is stored
     * in the flags field.
     */
    public EntityPickHandler(String value, Callback onValueChange, String placeholder, String label, boolean multiline, boolean valid, KeyboardOptions style, KeyboardActions content, BiCallback trailingContent, int flags, int additionalFlags) {
        this.kind = 1;
        this.text = value;
        this.onValueChange = onValueChange;
        this.hint = placeholder;
        this.subject = label;
        this.firstFlag = multiline;
        this.secondFlag = valid;
        this.model = style;
        this.content = content;
        this.extra = trailingContent;
        this.number = flags;
        this.flags = additionalFlags;
    }

    public EntityPickHandler(ThemeColors colors, boolean visible, AppViewModel viewModel, boolean error, int iconRes, Callback onValueChange, String title, Callback onPaste, String hint, Action secondaryActions, int flags) {
        this.kind = 0;
        this.subject = colors;
        this.firstFlag = visible;
        this.model = viewModel;
        this.secondFlag = error;
        this.number = iconRes;
        this.onValueChange = onValueChange;
        this.text = title;
        this.content = onPaste;
        this.hint = hint;
        this.extra = secondaryActions;
        this.flags = flags;
    }

    public final int flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Both casts happen before the switch, so both kinds fail in the same way if the composer
        // or changed argument has another type.
        w0.o_2 composer = (w0.o_2) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changedValue.intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                WalletSetupScreensKt.seedPhraseSection((ThemeColors) this.subject, this.firstFlag, (AppViewModel) this.model, this.secondFlag, this.number, this.onValueChange, this.text, (Callback) this.content, this.hint, (Action) this.extra, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.getClass();
                // Example: number 4 becomes 5 before w0.d_2.b0. The flags field does not feed this
                // value here.
                int changed = w0.d_2.b0(this.number | 1);
                BiCallback handler = (BiCallback) this.extra;
                int extraFlags = this.flags;
                // A null trailing handler stays null. Otherwise it is passed through w0.o_2.lambda
                // and cast to Function2. extraFlags is passed after the changed value.
                AddressInputScreens.Companion.SectionWithTitle(this.text, (kotlin.jvm.functions.Function1) this.onValueChange, this.hint, (String) this.subject, this.firstFlag, this.secondFlag, (KeyboardOptions) this.model, (KeyboardActions) this.content, handler == null ? null : (kotlin.jvm.functions.Function2) w0.o_2.lambda(handler), composer, changed, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
