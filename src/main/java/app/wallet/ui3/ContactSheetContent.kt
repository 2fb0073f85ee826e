/*
 * Draws the bodies of the contact bottom sheets from one object whose six untyped fields take a
 * different meaning in each mode. A caller builds a ContactSheetContent through a secondary
 * constructor or the top-level function and then calls it like a composable. invoke switches on
 * mode and casts list, callback, action and payload to the types that mode expects. In the address
 * form, edits go straight into the caller's SnapshotStateList and MutableState, so state lives
 * with the caller and each change recomposes the sheet. The delete branch forwards its two taps to
 * the given lambdas, and the reorder branch writes switch changes into the shared map before
 * launching view-model saves in the caller's scope.
 */
package app.wallet.ui3

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.ContactEntity
import components.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.dangerColor
import theme.textTertiary as mutedColor
import theme.textSecondary as secondaryTextColor
import theme.textPrimary as titleColor
import reorder.ReorderHeader
import reorder.ReorderableContactList
import theme.Palette as AppColors
import theme.BodyFontFamily as AppFontFamily
import theme.LocalDarkTheme
import viewmodel.ContactsViewModel
import viewmodel.saveOrder
import viewmodel.updateContactState

/**
 * Contents of the contact sheets: [mode] 0 draws the "new contact" form, 1 the delete
 * confirmation and any other value the reorder hint with the reorderable list.
 * [isRussian] picks the Russian texts over the English ones.
 */
class ContactSheetContent private constructor(
    val mode: Int,
    val isRussian: Boolean,
    val list: Any,
    val callback: Any,
    val action: Any,
    val payload: Any,
) {

    /**
     * General constructor with mode last. What callback, action and payload hold depends on mode.
     * For 0 they are the create callback, the name MutableState and the View. For 2 they are the
     * switch-state map, the CoroutineScope and the ContactsViewModel. Nothing is checked here: a
     * wrong type fails with a ClassCastException when invoke casts it, and generic element types
     * are erased, so those casts never see them.
     */
    constructor(
        isRussian: Boolean,
        list: SnapshotStateList<*>,
        callback: Any,
        action: Any,
        payload: Any,
        mode: Int,
    ) : this(mode, isRussian, list, callback, action, payload)

    /**
     * Delete-confirmation constructor that fixes mode to 1. It stores the contact in list, the
     * delete lambda in callback, the cancel lambda in action and the View in payload, which is the
     * order the mode 1 branch reads them back in.
     */
    constructor(
        isRussian: Boolean,
        list: ContactEntity,
        view: View,
        callback: () -> Unit,
        action: () -> Unit,
    ) : this(1, isRussian, list, callback, action, view)

    /**
     * Every field is a val and no remember is used, so the object keeps no state of its own.
     * Building a fresh instance on each recomposition loses nothing, because all lasting state
     * sits in the objects passed in.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                // These casts run on every recomposition. The View is used only for haptic
                // feedback on network changes.
                val addresses = list as SnapshotStateList<AddressDraft>
                val contactName = action as MutableState<String>
                val onCreate = callback as (String, List<AddressDraft>) -> Unit
                val view = payload as View
                // The form is capped at 640dp and scrolls within that height, and imePadding lifts
                // the fields when the keyboard is open.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 640.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 20.dp)
                        .navigationBarsPadding()
                        .imePadding(),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // The title colour comes from the dark or light palette entry chosen by
                    // LocalDarkTheme, unlike the titleColor() helper used in the delete sheet.
                    Text(
                        if (isRussian) "Новый контакт" else "New Contact",
                        style = TextStyle(
                            color = if (LocalDarkTheme.current) AppColors.TitleDark else AppColors.TitleLight,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily,
                        ),
                    )
                    // Each keystroke is written into the caller's MutableState, and the Create
                    // button reads it back from there.
                    LabeledTextField(
                        label = if (isRussian) "Имя контакта" else "Contact name",
                        value = contactName.value,
                        onChange = { contactName.value = it },
                        isAddress = false,
                    )
                    SectionTitle(if (isRussian) "Адреса" else "Addresses")
                    // Each row's lambdas capture index and replace the entry at that index with a
                    // copy of item, the draft as read in this composition. That SnapshotStateList
                    // write triggers the next recomposition. Labels are one-based, so three drafts
                    // read Address 1 to Address 3.
                    addresses.forEachIndexed { index, item ->
                        val i = index + 1
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                val description =
                                    if (isRussian) "Адрес $i" else "Address $i"
                                // weight(1f) gives the label all free width, which pushes the
                                // close button to the row's end.
                                Text(
                                    description,
                                    modifier = Modifier.weight(1f),
                                    style = TextStyle(
                                        color = mutedColor(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = AppFontFamily,
                                    ),
                                )
                                // Only offer removal while more than one address is left
                                if (addresses.size > 1) {
                                    // removeAt shifts later drafts down one place. After
                                    // recomposition, the former Address 3 is labelled Address 2
                                    // and its lambdas capture the new index.
                                    Box(
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clip(CircleShape)
                                            .clickable { addresses.removeAt(index) },
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Icon(
                                            Icons.Filled.Close,
                                            contentDescription = null,
                                            modifier = Modifier.size(15.dp),
                                            tint = mutedColor(),
                                        )
                                    }
                                }
                            }
                            // Choosing a network replaces only the network field and keeps the
                            // typed address, so the hint below re-checks the same text against the
                            // new network.
                            NetworkSelector(
                                selected = item.network,
                                onSelect = { network ->
                                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                    addresses[index] = item.copy(network = network)
                                },
                            )
                            LabeledTextField(
                                label = if (isRussian) "Вставьте адрес" else "Paste address",
                                value = item.address,
                                onChange = { addresses[index] = item.copy(address = it) },
                                isAddress = true,
                            )
                            AddressValidationHint(
                                address = item.address,
                                network = item.network,
                                isRussian = isRussian,
                            )
                        }
                    }
                    // Appends a default-constructed AddressDraft, which appears as a new numbered
                    // block on the next recomposition.
                    ActionButton(
                        text = if (isRussian) "Добавить ещё адрес" else "Add another address",
                        onClick = { addresses.add(AddressDraft()) },
                    )
                    Spacer(Modifier.height(2.dp))
                    // Blank addresses are skipped; every filled one has to validate
                    val obj = addresses.all { addressDraft ->
                        addressDraft.address.isBlank() ||
                            validateAddress(
                                addressDraft.address,
                                addressDraft.network,
                                isRussian,
                            ).first == AddressValidity.VALID
                    }
                    val text =
                        if (isRussian) "Создать контакт" else "Create contact"
                    // The button needs both a non-blank name and obj to be enabled, and onClick
                    // tests obj again before calling onCreate.
                    PrimaryButton(
                        text = text,
                        onClick = {
                            if (obj) {
                                // Blank drafts are not filtered out, so onCreate receives every
                                // draft. toList hands over a separate list, so later edits to the
                                // state list do not change what was passed.
                                onCreate(contactName.value, addresses.toList())
                            }
                        },
                        isEnabled = !contactName.value.isBlank() && obj,
                    )
                }
            }

            // In mode 1, callback is the delete action and action is the cancel action, matching
            // how the second constructor stores them.
            1 -> {
                val contact = list as ContactEntity
                val view = payload as View
                val onDelete = callback as () -> Unit
                val onCancel = action as () -> Unit
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 20.dp)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        if (isRussian) "Удалить контакт?" else "Delete contact?",
                        style = TextStyle(
                            color = titleColor(),
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily,
                        ),
                    )
                    // The contact's name appears under the question, showing which entry the
                    // delete button removes.
                    Text(
                        contact.name,
                        style = TextStyle(
                            color = secondaryTextColor(),
                            fontSize = 14.sp,
                            fontFamily = AppFontFamily,
                        ),
                    )
                    Spacer(Modifier.height(8.dp))
                    // This is the destructive button, filled with dangerColor. On a tap,
                    // keyboard-tap haptic feedback fires on the stored View before onDelete runs.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 54.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(dangerColor())
                            .clickable {
                                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                onDelete()
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            if (isRussian) "Удалить" else "Delete",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = AppFontFamily,
                            ),
                        )
                    }
                    // Cancel has no fill and no haptic feedback and simply calls onCancel.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 54.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .clickable { onCancel() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            if (isRussian) "Отмена" else "Cancel",
                            style = TextStyle(
                                color = secondaryTextColor(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = AppFontFamily,
                            ),
                        )
                    }
                }
            }

            else -> {
                // The top-level function accepts SnapshotStateList<*>, so the ContactEntity
                // element type is not checked by this cast.
                val contacts = list as SnapshotStateList<ContactEntity>
                val states = callback as SnapshotStateMap<String, Boolean>
                val scope = action as CoroutineScope
                val viewModel = payload as ContactsViewModel
                Column(modifier = Modifier.fillMaxWidth()) {
                    ReorderHeader()
                    // The hint colour follows LocalDarkTheme, and its text is picked by isRussian.
                    Text(
                        if (isRussian) "Зажмите и перетащите для изменения порядка" else "Long press & drag to reorder",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                        color = if (LocalDarkTheme.current) AppColors.HintDark else AppColors.HintLight,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Two callbacks go to the list. The first saves a whole reordered list, and
                    // the second stores one switch change under its String key. Both launch in the
                    // caller's scope, so the composable returns without waiting and the work lasts
                    // only as long as that scope.
                    ReorderableContactList(
                        contacts,
                        states,
                        { reordered: List<ContactEntity> ->
                            scope.launch { viewModel.saveOrder(reordered) }
                        },
                        { key: String, value: Boolean ->
                            states[key] = value
                            // The map is written before the launch, so the switch shows its new
                            // value at once while updateContactState is still running. Nothing
                            // here reverts it afterwards.
                            scope.launch { viewModel.updateContactState(key, value) }
                        },
                    )
                }
            }
        }
    }
}

/** The reorder list (mode 2) of [list] with its switches in [states], saved through [viewModel] in [scope]. */
@Composable
fun ContactSheetContent(
    isRussian: Boolean,
    list: SnapshotStateList<*>,
    states: SnapshotStateMap<String, Boolean>,
    scope: CoroutineScope,
    viewModel: ContactsViewModel,
) = ContactSheetContent(isRussian, list, states, scope, viewModel, 2)()
