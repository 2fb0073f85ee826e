/*
 * Builds the settings action column from the wallet count and the PIN state. It shows a lock entry
 * when PinManager reports a PIN, and a destructive delete-all entry when more than one wallet
 * exists. Locking calls store.lock directly. The delete entry passes the scope, store, navigator,
 * service and every state holder to a DeleteAllClick callback. A divider is drawn only when both
 * entries appear.
 */
package app.wallet.ui3

import android.content.Context
import app.briveno.wallet.core.security.PinManager
import app.briveno.wallet.core.services.WalletService
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import common.SettingsStore
import components.SettingsAction
import components.SettingsDivider
import kotlinx.coroutines.CoroutineScope
import navigation.WalletNavigator
import theme.dangerColor as destructiveColor

/**
 * Settings actions: lock the wallet (when a PIN is set) and delete all wallets (when there is more than one).
 * [isRussian] selects the Russian labels.
 */
@Composable
fun WalletSettingsContent(
    walletCount: Int,
    scope: CoroutineScope,
    store: SettingsStore,
    navigator: WalletNavigator,
    context: Context,
    walletService: WalletService,
    pinState: MutableState<*>,
    walletsState: MutableState<*>,
    balancesState: MutableState<*>,
    selectedWalletState: MutableState<*>,
    addressesState: MutableState<*>,
    historyState: MutableState<*>,
    contactsState: MutableState<*>,
    networksState: MutableState<*>,
    settingsState: MutableState<*>,
    isRussian: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Lock Wallet button (only when a PIN is set)
        if (PinManager.hasPin()) {
            SettingsAction(
                icon = p0.f_2.p(),
                text = if (isRussian) "Заблокировать кошелёк" else "Lock Wallet",
                onClick = remember(store) { { store.lock() } }
            )
            // The divider sits under the lock entry only if the delete entry follows it; with one
            // wallet the lock entry stands alone.
            if (walletCount > 1) {
                SettingsDivider()
            }
        }

        // Delete All Wallets button
        if (walletCount > 1) {
            SettingsAction(
                icon = p0.h_2.g(),
                text = if (isRussian) "Удалить все кошельки" else "Delete All Wallets",
                textColor = destructiveColor(),
                iconColor = destructiveColor(),
                onClick = remember(context, pinState, isRussian, scope, navigator, store) {
                    // The remember keys leave out walletService and most of the state holders. The
                    // callback built earlier keeps the objects passed then until one of the listed
                    // keys changes.
                    DeleteAllClick(
                        0, scope, store, navigator, context, walletService, pinState,
                        walletsState, balancesState, selectedWalletState, addressesState,
                        historyState, contactsState, networksState, settingsState, isRussian
                    )
                }
            )
        }
    }
}
