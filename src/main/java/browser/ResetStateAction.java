/*
 * Holds two Compose mutable states and an integer kind, all fixed at construction. Each invoke
 * writes a fixed pair of values to the two states, chosen by kind, and returns Unit. Most kinds
 * write state1 first and then state2. Kind 20 instead reads state1 and writes at most state2. Any
 * kind outside 0 to 20 falls to the default, which writes false and null, the same as kinds 5, 9
 * and 19.
 */
package browser;

import app.wallet.ui4.ScanMode;
import app.wallet.ui4.SignatureFlowMode;
import app.wallet.ui4.SignatureQrMode;
import com.google.crypto.tink.shaded.protobuf.o0;
import kotlin.Unit;
import functions.Action;
import androidx.compose.runtime.MutableState;
import util.BitcoinAddressDeriver;

/**
 * Callback that sets two mutable states to fixed values (Action::invoke).
 * The kind selects which values are written.
 */
public final class ResetStateAction implements Action {
    /**
     * Selects the branch in invoke. Several kinds write the same pair: 0 and 1 both write false
     * then true, and 7, 8, 10 and 11 all write an empty string then false.
     */
    public final int kind;
    public final MutableState state1;
    public final MutableState state2;

    public ResetStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.state1 = mutableState;
        this.state2 = mutableState2;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state1.setValue(false);
                this.state2.setValue(true);
                return Unit.INSTANCE;
            case 1:
                this.state1.setValue(false);
                this.state2.setValue(true);
                return Unit.INSTANCE;
            case 2:
                o0.p(this.state1, true);
                this.state2.setValue(null);
                return Unit.INSTANCE;
            case 3:
                o0.p(this.state1, true);
                this.state2.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.state1.setValue(null);
                this.state2.setValue(true);
                return Unit.INSTANCE;
            case 5:
                this.state1.setValue(false);
                this.state2.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state1.setValue(null);
                this.state2.setValue(true);
                return Unit.INSTANCE;
            case 7:
                // The state is a raw MutableState, so setValue accepts any Object. Here state1
                // gets a String, while other kinds put Booleans or null in it, and a type mismatch
                // only shows up where the value is read back.
                this.state1.setValue("");
                this.state2.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.state1.setValue("");
                this.state2.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.state1.setValue(false);
                this.state2.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.state1.setValue("");
                this.state2.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.state1.setValue("");
                this.state2.setValue(false);
                return Unit.INSTANCE;
            case 12:
                this.state1.setValue(false);
                BitcoinAddressDeriver.setState(this.state2, true);
                return Unit.INSTANCE;
            case 13:
                this.state1.setValue(true);
                BitcoinAddressDeriver.setState(this.state2, true);
                return Unit.INSTANCE;
            case 14:
                // Kinds 14 to 18 pair a constant from ScanMode, SignatureQrMode or
                // SignatureFlowMode with null. After each of them one state holds a mode and the
                // other holds null.
                this.state1.setValue(null);
                this.state2.setValue(ScanMode.INTRO);
                return Unit.INSTANCE;
            case 15:
                this.state1.setValue(null);
                this.state2.setValue(SignatureQrMode.SCAN_SIGNATURE);
                return Unit.INSTANCE;
            case 16:
                this.state1.setValue(SignatureQrMode.SHOW_QR);
                this.state2.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.state1.setValue(null);
                this.state2.setValue(SignatureFlowMode.SCAN_SIGNATURE);
                return Unit.INSTANCE;
            case 18:
                this.state1.setValue(SignatureFlowMode.SHOW_QR);
                this.state2.setValue(null);
                return Unit.INSTANCE;
            case 19:
                this.state1.setValue(false);
                this.state2.setValue(null);
                return Unit.INSTANCE;
            case 20:
                // State1 must hold a non-null Boolean here. The cast throws ClassCastException for
                // any other type, and unboxing null throws NullPointerException. When state1 is
                // true nothing is written; when it is false, state2 becomes false.
                if (!((Boolean) this.state1.getValue()).booleanValue()) {
                    this.state2.setValue(false);
                    break;
                }
                break;
            default:
                this.state1.setValue(false);
                this.state2.setValue(null);
                break;
        }
        // Only kind 20 and the default break out of the switch to reach this return. Every other
        // kind returns Unit from inside its own case.
        return Unit.INSTANCE;
    }
}
