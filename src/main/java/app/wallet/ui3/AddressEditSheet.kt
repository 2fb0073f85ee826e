/*
 * Lays out a form for adding or editing a contact's blockchain address, with a title, a network
 * picker, an address field, a validation hint and a save button. The network and the address live
 * in the caller's MutableState objects. The picker and the text field write to them directly, and
 * the hint and the button read them on each recomposition. Saving hands the current network and
 * text to onSave, and canSave, supplied by the caller, gates it.
 */
package app.wallet.ui3

import android.view.View
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.NetworkKey
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ActionButton
import theme.Palette as AppColors
import theme.AppFonts
import theme.LocalDarkTheme
import input.WalletUiUtils.hideKeyboard

/**
 * Address edit sheet content.
 * [isRussian] selects the Russian labels; [canSave] enables the save button.
 */
@Composable
fun AddressEditSheet(
    address: ContactAddress?,
    isRussian: Boolean,
    anchorView: View,
    canSave: Boolean,
    onSave: (NetworkKey, String) -> Unit,
    selectedNetwork: MutableState<NetworkKey>,
    addressInput: MutableState<String>
) {
    // The title uses edit wording when [address] is non-null and new-address wording otherwise.
    // [isRussian] only picks the language.
    Column(
        modifier = c0.c_2.e(c0.c_2.g(Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 20.dp))),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // SheetTitle
        Text(
            text = if (address != null) (if (isRussian) "Изменить адрес" else "Edit address")
                   else (if (isRussian) "Адрес блокчейна" else "Blockchain address"),
            style = TextStyle(
                color = if (LocalDarkTheme.current) AppColors.titleDark else AppColors.titleLight,
                fontSize = 19.sp,
                fontWeight = v1.z_2.h,
                fontFamily = AppFonts.title
            )
        )

        // Network
        SectionTitle(if (isRussian) "Сеть" else "Network")
        
        // The keyboard is hidden before the network changes, so picking a network while the
        // address field has focus closes the on-screen keyboard first.
        NetworkSelector(
            selected = selectedNetwork.value,
            onSelect = remember(anchorView) {
                { network: NetworkKey ->
                    hideKeyboard(anchorView)
                    selectedNetwork.value = network
                }
            }
        )

        // Address
        LabeledTextField(
            label = if (isRussian) "Вставьте адрес" else "Paste address",
            value = addressInput.value,
            onChange = remember { { text: String -> addressInput.value = text } },
            isAddress = true
        )

        // Validation
        AddressValidationHint(
            address = addressInput.value,
            network = selectedNetwork.value,
            isRussian = isRussian
        )

        // This 2 dp gap adds to the column's 14 dp spacing to set the hint a little further from
        // the save button.
        Spacer(Modifier.height(2.dp))

        // Save
        ActionButton(
            text = if (isRussian) "Сохранить адрес" else "Save address",
            onClick = remember(canSave, onSave) {
                {
                    // canSave is checked again inside the click as well as through enabled. The
                    // lambda is remembered again whenever canSave or onSave changes, so the check
                    // uses the current flag.
                    if (canSave) {
                        // Both values are read from the states at click time, so the saved pair is
                        // what the form shows, not what it held when the lambda was remembered.
                        onSave(selectedNetwork.value, addressInput.value)
                    }
                }
            },
            enabled = canSave
        )
    }
}
