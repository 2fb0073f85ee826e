/*
 * Click handler that pairs a haptic pulse on a View with a write to one MutableState; the kind
 * picks both the pulse and the value. Kinds 0 to 2 use the default pulse and store the kind number
 * itself. Kind 5 uses the default pulse and clears the state to null. The rest use the soft pulse
 * to set true, flip a Boolean, or normalize non-empty text.
 */
package browser;

import android.view.View;

import Z0.WalletUiUtils;
import strings.TextUtils2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import functions.Action;

public final class ViewStateAction implements Action {
    // Selects which haptic feedback and state update this instance performs.
    public final int kind;
    public final View view;
    /**
     * The value type depends on kind: Integer for 0 to 2, Boolean for 3, 4, 6, 7, 9, 10 and
     * default, String for 8, while kind 5 only writes null.
     */
    public final MutableState state;

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WalletUiUtils.performDefaultHaptic(this.view);
                // Stores the literal 0 boxed as an Integer; kinds 1 and 2 store 1 and 2 the same
                // way.
                this.state.setValue(0);
                break;
            case 1:
                WalletUiUtils.performDefaultHaptic(this.view);
                this.state.setValue(1);
                break;
            case 2:
                WalletUiUtils.performDefaultHaptic(this.view);
                this.state.setValue(2);
                break;
            case 3:
                WalletUiUtils.performSoftHaptic(this.view);
                this.state.setValue(Boolean.TRUE);
                break;
            case 4:
                WalletUiUtils.performSoftHaptic(this.view);
                this.state.setValue(Boolean.TRUE);
                break;
            case 5:
                WalletUiUtils.performDefaultHaptic(this.view);
                this.state.setValue(null);
                break;
            case 6:
                WalletUiUtils.performSoftHaptic(this.view);
                this.state.setValue(Boolean.TRUE);
                break;
            case 7:
                WalletUiUtils.performSoftHaptic(this.view);
                this.state.setValue(Boolean.TRUE);
                break;
            case 8:
                MutableState mutableState = this.state;
                // Empty text gets no pulse and no write, so "" is left as is. Any non-empty string
                // is replaced by its normalized form, and a null value throws at length().
                if (((CharSequence) mutableState.getValue()).length() > 0) {
                    WalletUiUtils.performSoftHaptic(this.view);
                    mutableState.setValue(TextUtils2.normalize((String) mutableState.getValue()));
                }
                break;
            case 9:
                WalletUiUtils.performSoftHaptic(this.view);
                MutableState toggleState = this.state;
                // Reads and then writes the same state, so true becomes false and back on each
                // click. A null value throws when unboxed.
                toggleState.setValue(Boolean.valueOf(!((Boolean) toggleState.getValue()).booleanValue()));
                break;
            case 10:
                WalletUiUtils.performSoftHaptic(this.view);
                MutableState otherToggleState = this.state;
                otherToggleState.setValue(Boolean.valueOf(!((Boolean) otherToggleState.getValue()).booleanValue()));
                break;
            default:
                // Kinds 11 and above, and negatives, all set true with a soft pulse.
                WalletUiUtils.performSoftHaptic(this.view);
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }

    public ViewStateAction(View view, MutableState mutableState, int kind) {
        this.kind = kind;
        this.view = view;
        this.state = mutableState;
    }
}
