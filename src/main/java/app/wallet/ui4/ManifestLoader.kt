/*
 * Fetches the DApp manifest named by a TonConnect QR request, stores the result in the manifest
 * state, and marks the connected state true once a manifest arrives.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A continuation class for fetching a DApp manifest.
 */
public class ManifestLoader(private val owner: AppViewModel, private val qrData: TonConnectQrData, private val manifestState: MutableState<DAppManifest?>, private val connectedState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        manifestState.value = owner.tonConnectManager.fetchManifest(qrData.request.manifestUrl)
        // A null result leaves the connected state as it was rather than setting it false.
        if (manifestState.value != null) {
            StateHelpers.setBooleanValue(connectedState, true)
        }
    }
}
