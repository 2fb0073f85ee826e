/*
 * Handles the result of a transfer's submit step. A null input sets the running flag exists to
 * false. A non-null input, when no transfer is running, sets that flag, clears the loading state
 * and launches TransferCoroutine in the scope with the input and every captured dependency. The
 * same exists state is handed to the coroutine it starts.
 */
package app.wallet.ui4;

import android.view.View;

import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.security.SecureItemStore;
import app.briveno.wallet.core.services.BalanceService;

import coroutine.context.CoroutineBuildersKt;
import kotlinx.coroutines.CoroutineScope;

import functions.Action;
import functions.Callback;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class TransferSubmitHandler implements Callback {
    /**
     * Each parameter is kept in the field of the same name; $callbacks holds a SendableToken and
     * $onReceive a View.
     */
    public TransferSubmitHandler(boolean hasBiometric, WalletEntity wallet, CoroutineScope scope, MutableState exists, MutableState isLoading, double amount, BalanceService balanceService, boolean biometricEnabled, SendableToken callbacks, androidx.compose.runtime.State sendState, MutableState receiveState, MutableState isResubmission, MutableState onResubmit, MutableState onCancel, MutableState onSend, View onReceive, Action presentView) {
        this.$hasBiometric = hasBiometric;
        this.$wallet = wallet;
        this.$scope = scope;
        this.$exists = exists;
        this.$isLoading = isLoading;
        this.$amount = amount;
        this.$balanceService = balanceService;
        this.$biometricEnabled = biometricEnabled;
        this.$callbacks = callbacks;
        this.$sendState = sendState;
        this.$receiveState = receiveState;
        this.$isResubmission = isResubmission;
        this.$onResubmit = onResubmit;
        this.$onCancel = onCancel;
        this.$onSend = onSend;
        this.$onReceive = onReceive;
        this.$presentView = presentView;
    }

    @Override
    public final Object invoke(Object value) {
        WalletEntity wallet = this.$wallet;
        String input = (String) value;
        // exists must hold a non-null Boolean, since it is unboxed below.
        MutableState exists = this.$exists;
        if (input != null) {
            String vanityTweak;
            // The vanity tweak is looked up only when $hasBiometric is true. Any Exception from
            // SecureItemStore becomes null, so the transfer still starts without a tweak.
            if (this.$hasBiometric) {
                try {
                    vanityTweak = SecureItemStore.getVanityTweak(wallet.getId());
                } catch (Exception e) {
                    vanityTweak = null;
                }
            } else {
                vanityTweak = null;
            }

            // Only start a new transfer while none is running.
            if (!(Boolean) exists.getValue()) {
                // Setting the flag before launching means a second submit arriving while it is
                // still true is turned away by the check above.
                exists.setValue(Boolean.TRUE);
                MutableState isLoading = this.$isLoading;
                // isLoading is reset to null for the new run before the coroutine receives it.
                isLoading.setValue(null);
                // Argument order matters here: isLoading and exists come last, after $presentView,
                // followed by a null completion.
                TransferCoroutine coroutine = new TransferCoroutine(
                        input,
                        this.$amount,
                        this.$balanceService,
                        vanityTweak,
                        this.$biometricEnabled,
                        this.$callbacks,
                        this.$sendState,
                        this.$receiveState,
                        this.$isResubmission,
                        this.$onResubmit,
                        this.$onCancel,
                        this.$onSend,
                        this.$onReceive,
                        this.$presentView,
                        isLoading,
                        exists,
                        null
                );
                // The handler returns right after launch and does not wait for the transfer.
                CoroutineBuildersKt.launch(this.$scope, null, null, coroutine, 3);
            }
        } else {
            // A null input sets the running flag to false, so the next non-null input can start a
            // transfer.
            exists.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    public final boolean $hasBiometric;
    public final WalletEntity $wallet;
    public final CoroutineScope $scope;
    public final MutableState $exists;
    public final MutableState $isLoading;
    public final double $amount;
    public final BalanceService $balanceService;
    public final boolean $biometricEnabled;
    public final SendableToken $callbacks;
    public final androidx.compose.runtime.State $sendState;
    public final MutableState $receiveState;
    public final MutableState $isResubmission;
    public final MutableState $onResubmit;
    public final MutableState $onCancel;
    public final MutableState $onSend;
    public final View $onReceive;
    public final Action $presentView;
}
