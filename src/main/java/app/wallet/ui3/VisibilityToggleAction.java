/*
 * A one-argument callback for a new checked value that either turns visibility on directly or
 * first asks for a password. A true value hands the scope, service, enabled flag, context, six
 * MutableState holders and the captured string to WalletComposables.toggleVisibility. A false
 * value stores that string in $message and sets $showPasswordDialog to true. It returns Unit in
 * both cases.
 */
package app.wallet.ui3;

import android.content.Context;

import app.briveno.wallet.core.services.WalletService;
import app.wallet.query.WalletQuery;
import callbacks.ScreenHandler;
import composables.WalletComposables;
import functions.Callback;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class VisibilityToggleAction implements Callback {

    public final MutableState $confirmed;
    public final boolean $enabled;
    public final MutableState $loading;
    public final MutableState $message;
    public final MutableState $password;
    public final MutableState $pending;
    public final MutableState $showPasswordDialog;
    public final String $value;
    public final MutableState $visible;
    public final WalletService $walletService;
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final MutableState error;

    public VisibilityToggleAction(String value, CoroutineScope coroutineScope, WalletService walletService, WalletQuery walletQuery,
            ScreenHandler screenHandler, boolean enabled, Context context, MutableState visible, MutableState loading,
            MutableState error, MutableState pending, MutableState password, MutableState confirmed, MutableState message,
            MutableState showPasswordDialog) {
        this.$value = value;
        this.coroutineScope = coroutineScope;
        this.$walletService = walletService;
        this.$enabled = enabled;
        this.context = context;
        this.$visible = visible;
        this.$loading = loading;
        this.error = error;
        this.$pending = pending;
        this.$password = password;
        this.$confirmed = confirmed;
        this.$message = message;
        this.$showPasswordDialog = showPasswordDialog;
    }

    @Override
    public final Object invoke(Object checked) {
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Boolean one.
        boolean booleanValue = (Boolean) checked;
        String str = this.$value;
        if (booleanValue) {
            // In this branch $message and $showPasswordDialog are left as they were; only
            // toggleVisibility receives state holders.
            WalletComposables.toggleVisibility(this.coroutineScope, this.$walletService, this.$enabled, this.context, this.$visible, this.$loading, this.error, this.$pending, this.$password, this.$confirmed, str);
        } else {
            // The message is set before the dialog flag, so the string is already in place when
            // the flag turns true.
            this.$message.setValue(str);
            Boolean valueOf = Boolean.TRUE;
            this.$showPasswordDialog.setValue(valueOf);
        }
        return Unit.INSTANCE;
    }
}
