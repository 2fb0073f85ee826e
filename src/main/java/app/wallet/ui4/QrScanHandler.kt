/*
 * Routes a scanned string either to a TON Connect request or to a plain address. A string the TON
 * Connect parser accepts is stored in qrData, and its manifest is loaded in a coroutine on scope.
 * Any other string is reduced to a bare address. If its chain is in supportedChains, it is
 * published through chain, address and found, and otherwise nothing changes.
 */
package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class QrScanHandler(
    private val viewModel: AppViewModel,
    private val scope: CoroutineScope,
    private val supportedChains: List<Blockchain>,
    private val scanning: MutableState<Boolean>,
    private val qrData: MutableState<TonConnectQrData?>,
    private val manifest: MutableState<DAppManifest?>,
    private val showConnect: MutableState<Boolean>,
    private val chain: MutableState<Blockchain?>,
    private val address: MutableState<String>,
    private val found: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(scanned: String) {
        scanning.value = false
        val parsed = viewModel.tonConnectManager.parseQrCode(scanned)
        if (parsed != null) {
            qrData.value = parsed
            scope.launch {
                ManifestLoader(viewModel, parsed, manifest, showConnect)(this)
            }
        } else {
            val raw = scanned.trim()
            // Example: "ton:EQabc?amount=1" keeps the text after the last ':' and before '?',
            // giving "EQabc". Without a ':' the whole trimmed string is used.
            val addr = raw.substringAfterLast(':', raw).substringBefore('?').trim()
            val parsed = AppUtils.parseAddress(addr)

            if (parsed != null && parsed.blockchain in supportedChains) {
                chain.value = parsed.blockchain
                address.value = addr
                found.value = true
            }
        }
    }
}
