/*
 * Callback that takes a request result in one of two forms chosen by kind: kind 0 takes a String,
 * any other kind a byte array. A null result sets the loading flag to false. A value launches the
 * matching approval coroutine in the given scope with the session data, view model and loading
 * state.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.tonconnect.TonConnectSessionData;

import app.ui.actions.AppViewModel;

import coroutine.context.CoroutineBuildersKt;

import functions.Callback;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class TonConnectResultHandler implements Callback {
    /**
     * $showCancel holds the TonConnectSessionData and $title the AppViewModel.
     */
    public TonConnectResultHandler(CoroutineScope scope, MutableState isLoading, TonConnectSessionData sessionData, AppViewModel viewModel, int kind) {
        this.kind = kind;
        this.$scope = scope;
        this.$isLoading = isLoading;
        this.$showCancel = sessionData;
        this.$title = viewModel;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                String text = (String) result;
                MutableState isLoading = this.$isLoading;
                // On null, the loading flag is set to false and no coroutine starts.
                if (text == null) {
                    StateHelpers.setBooleanValue(isLoading, false);
                } else {
                    // The job receives the same loading state, with null as its completion.
                    ApproveTonTransactionJob coroutine = new ApproveTonTransactionJob(
                            this.$showCancel,
                            this.$title,
                            text,
                            isLoading,
                            null
                    );
                    CoroutineBuildersKt.launch(this.$scope, null, null, coroutine, 3);
                }

                return Unit.INSTANCE;
            }
            default: {
                // For non-zero kinds the result must be a byte[], or the cast throws
                // ClassCastException.
                byte[] bytes = (byte[]) result;
                MutableState isLoading = this.$isLoading;
                if (bytes == null) {
                    StateHelpers.setBooleanValue(isLoading, false);
                } else {
                    // Mirrors the kind 0 path, except that ImportedTxApprovalCoroutine gets the
                    // raw bytes.
                    ImportedTxApprovalCoroutine coroutine = new ImportedTxApprovalCoroutine(
                            this.$showCancel,
                            this.$title,
                            bytes,
                            isLoading,
                            null
                    );
                    CoroutineBuildersKt.launch(this.$scope, null, null, coroutine, 3);
                }

                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final CoroutineScope $scope;
    public final MutableState $isLoading;
    public final TonConnectSessionData $showCancel;
    public final AppViewModel $title;
}
