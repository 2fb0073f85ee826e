package app.wallet.ui3

import androidx.fragment.app.C_2
import app.briveno.wallet.core.models.WalletEntity
import app.wallet.ui.ValueSetter
import kotlinx.coroutines.CoroutineScope

// The main-thread steps of WalletSelectLauncher and WalletDetailLauncher: the authentication
// requests for the seed phrase and the private key.

@Suppress("UNCHECKED_CAST")
internal fun WalletSelectMainTask(activity: C_2, wallet: WalletEntity, russian: Boolean, callback: ValueSetter) =
    SeedPhraseDialogCoroutine(activity, wallet, russian, callback, null) as suspend CoroutineScope.() -> Unit

@Suppress("UNCHECKED_CAST")
internal fun WalletDetailMainTask(activity: C_2, wallet: WalletEntity, russian: Boolean, callback: ValueSetter) =
    PrivateKeyDialogCoroutine(activity, wallet, russian, callback, null) as suspend CoroutineScope.() -> Unit
