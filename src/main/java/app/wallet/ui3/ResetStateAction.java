/*
 * No-argument callbacks that write a fixed value into one MutableState, with kind choosing the
 * value. Kind 0 clears the state to null. Kinds 2, 3, 5, 6 and 25, and any kind above 28, store
 * true. Kind 15 routes through ComposeHelpers.setBooleanState with false, and kinds 27 and 28 edit
 * a string. Every remaining kind up to 26 stores false. Each call returns Unit, and the Boolean
 * kinds only write.
 */
package app.wallet.ui3;

import common.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import strings.StringEdits;

public final class ResetStateAction implements Function0 {
    /**
     * Determines which value invoke writes. The state must hold the type that branch expects:
     * Boolean for most kinds and String for kinds 27 and 28.
     */
    public final int kind;
    public final MutableState state;

    public ResetStateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Writes null, so any reader of this state must accept an absent value.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                // Unlike the other false kinds, this one delegates the write to
                // ComposeHelpers.setBooleanState instead of calling setValue directly.
                ComposeHelpers.setBooleanState(this.state, false);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                // The state must hold a non-null String; a null value would throw on the length
                // call.
                MutableState mutableState = this.state;
                // Backspace: shorten the text only when there is something to remove.
                if (((String) mutableState.getValue()).length() > 0) {
                    // The result of StringEdits.dropLast becomes the new state value. On an empty
                    // string, no write happens at all.
                    mutableState.setValue(StringEdits.dropLast((String) mutableState.getValue()));
                }
                return Unit.INSTANCE;
            case 28:
                MutableState mutableState2 = this.state;
                // Same guarded edit as kind 27: an empty string is left as it is, and a non-empty
                // one is replaced by StringEdits.dropLast of itself.
                if (((String) mutableState2.getValue()).length() > 0) {
                    mutableState2.setValue(StringEdits.dropLast((String) mutableState2.getValue()));
                }
                return Unit.INSTANCE;
            default:
                // Kinds 29 and above, and any negative kind, land here and store true.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
