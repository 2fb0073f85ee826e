package com.google.crypto.tink.shaded.protobuf

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureItemStore
import app.ui.actions.AppViewModel
import app.wallet.ui.AuthResultCallback
import functions.Callback

/** The clipboard, flag and NFT link helpers of o0 under the names the Java actions call. */
object WalletUiUtils {
    @JvmStatic
    fun copyToClipboard(context: Context, view: View, isRussian: Boolean, text: String) = o0.o(context, view, isRussian, text)

    @JvmStatic
    fun setFlagState(state: MutableState<kotlin.Any?>, value: Boolean) {
        state.value = value
    }

    /**
     * Links [item]'s wallet record to [wallet] or clears it: [onStart] raises the busy flag, then
     * after the prompt the NFT link task runs with the seed phrase and hands its message to
     * [onSuccess] or [onError].
     */
    @JvmStatic
    fun confirmLinkAction(
        wallet: WalletEntity?, item: NFTItem, linking: Boolean, viewModel: AppViewModel, isRussian: Boolean, accountName: String,
        context: Context, scope: scopes.LaunchScope, onStart: Function0<*>, onSuccess: Function1<kotlin.Any?, kotlin.Any?>, onError: Function1<kotlin.Any?, kotlin.Any?>,
    ) {
        if (wallet == null) return
        val activity = Z4.WalletUtils.findActivity(context) ?: return
        onStart()
        val label = if (linking) (if (isRussian) "Привязка" else "Link") else (if (isRussian) "Отвязка" else "Unlink")
        SecureItemStore.authenticateSeed(
            activity, wallet.id, if (isRussian) "Подтверждение" else "Confirm", "$label: ${item.displayName}",
            AuthResultCallback(Callback { onError(it) }, isRussian, scope, wallet, item, linking, label, viewModel, accountName, Callback { onSuccess(it) }),
        )
    }
}
