/*
 * Renders the contact book: a list of saved contacts, one contact's details page, and bottom
 * sheets for creating a contact, renaming it, adding or editing an address and confirming
 * deletion. ContactsScreen collects the repository's contacts flow and replaces itself with
 * ContactDetails whenever the selected id matches a contact in the latest list. Selecting a row,
 * creating a contact and deleting one all steer navigation through that single id. Edits go to
 * AppViewModel calls launched in a composition-scoped coroutine, and the screens read contacts
 * only from the flow, so a change appears once the flow emits it. Typed addresses are checked live
 * by validateAddress, whose status colours the hint under each field and gates the address
 * editor's Done button.
 */
@file:JvmName("ContactScreensKt")

package app.wallet.ui3

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.NetworkKey
import app.wallet.address.ValidationResult
import app.wallet.address.detectAddressChain
import app.wallet.address.validateAddressFormat
import app.wallet.format.shortenAddress
import theme.BodyFontFamily as AppFontFamily
import theme.DarkThemeLocal
import theme.ErrorDark
import theme.ErrorLight
import theme.TextSecondaryDark as IconDark
import theme.TextSecondaryLight as IconLight
import theme.MonoFontFamily
import theme.MutedDark
import theme.MutedLight
import theme.AccentDark as PrimaryDark
import theme.AccentLight as PrimaryLight
import theme.SuccessDark
import theme.SuccessLight
import theme.WarningDark
import theme.WarningLight
import theme.accentColor
import theme.chainColor
import theme.dangerColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary
import haptics.HapticType as Haptic
import theme.screenBackground as appBackground
import components.hapticClickable as pressClickable
import app.ui.actions.AppViewModel
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Shows either the contact list or one contact's details. Which one is decided on every
 * recomposition by whether selectedId names a contact in the latest emitted list. When
 * onContactSelected is given, the details page offers Send; choosing it closes this whole screen
 * through onDismiss and then passes the address and network on. Without onContactSelected, the
 * details page shows no Send button.
 */
@Composable
fun ContactsScreen(
    appViewModel: AppViewModel,
    isRussian: Boolean,
    onDismiss: () -> Unit,
    onContactSelected: ((String, NetworkKey) -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    // The list starts empty until the flow's first emission, so the first frame shows the
    // empty-state view even when contacts are stored.
    val contacts by appViewModel.contactRepository.observeContacts().collectAsState(initial = emptyList())
    // The selection is kept as a MutableState object, not only as the delegated var below, because
    // the list rows receive the state itself through ContactItemComposable and set it on tap.
    val selection = remember { mutableStateOf<String?>(null) }
    var selectedId by selection
    var showingNewContact by remember { mutableStateOf(false) }

    // A selected id that is no longer in the list, for example after its contact was deleted,
    // gives null here. The list then shows again without selectedId having to be cleared.
    val detail = contacts.find { it.id == selectedId }
    if (detail != null) {
        // While details are shown, the early return below leaves the header, the list and the
        // new-contact sheet out of composition entirely.
        ContactDetails(
            viewModel = appViewModel,
            entity = detail,
            isRussian = isRussian,
            onDismiss = { selectedId = null },
            onSelect = if (onContactSelected == null) {
                null
            } else {
                { address, network ->
                    onDismiss()
                    onContactSelected(address, network)
                }
            },
        )
        return
    }

    // The list view is a fixed header row above either the empty state or the scrolling contact
    // list, with the status bar inset applied to the column.
    Box(modifier = Modifier.fillMaxSize().appBackground()) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button is a 36dp circle that calls onDismiss directly, leaving the
                // screen without touching the selection.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(textTertiary().copy(alpha = 0.1f), RectangleShape)
                        .pressClickable(onClick = { onDismiss() }),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null, modifier = Modifier.size(20.dp), tint = textPrimary())
                }
                // This weighted spacer and its twin after the title split the free width equally,
                // so the title stays centred between the two 36dp buttons.
                Spacer(Modifier.weight(1f))
                Text(
                    if (isRussian) "Контакты" else "Contacts",
                    style = TextStyle(color = textPrimary(), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily),
                )
                Spacer(Modifier.weight(1f))
                // The plus button only raises the flag. The sheet itself is composed at the bottom
                // of this function, outside the Box.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(accentColor().copy(alpha = 0.12f), RectangleShape)
                        .pressClickable(onClick = { showingNewContact = true }),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Rounded.Add, contentDescription = null, modifier = Modifier.size(20.dp), tint = accentColor())
                }
            }
            // The empty state replaces the list rather than overlaying it, and its button opens
            // the same new-contact sheet as the header's plus.
            if (contacts.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(Icons.Rounded.Person, contentDescription = null, modifier = Modifier.size(48.dp), tint = textTertiary())
                    Spacer(Modifier.height(16.dp))
                    Text(
                        if (isRussian) "Контактов пока нет" else "No Contacts Yet",
                        style = TextStyle(color = textSecondary(), fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = AppFontFamily),
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        if (isRussian) {
                            "Добавьте контакты для быстрой отправки\nи защиты от фишинга"
                        } else {
                            "Add contacts for quick sending\nand phishing protection"
                        },
                        lineHeight = 18.sp,
                        style = TextStyle(color = textTertiary(), fontSize = 13.sp, fontFamily = AppFontFamily),
                    )
                    Spacer(Modifier.height(20.dp))
                    // ActionButton fills the width and draws a dashed outline. Tapping it here has
                    // the same effect as the header's plus button.
                    ActionButton(
                        text = if (isRussian) "Добавить контакт" else "Add contact",
                        onClick = { showingNewContact = true },
                    )
                }
            } else {
                // Rows are spaced 8dp apart, and the 32dp bottom content padding lets the last row
                // scroll clear of the screen edge.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each row's tap selects its contact (ContactItemComposable's ContactAction).
                    items(contacts.size) { ContactItemComposable(contacts, selection)(this, it) }
                }
            }
        }
    }

    // The sheet is in composition only while the flag is true, so its name and draft state start
    // fresh each time it opens.
    if (showingNewContact) {
        NewContactSheet(
            isRussian = isRussian,
            onSave = { name, drafts ->
                scope.launch {
                    // The value addContact returns becomes the selected id. Once the contacts flow
                    // contains that id, the screen switches to the new contact's details. The flag
                    // is cleared only after the call returns, so the sheet stays open while it
                    // runs.
                    selectedId = appViewModel.addContact(name, drafts)
                    showingNewContact = false
                }
            },
            onDismiss = { showingNewContact = false },
        )
    }
}

/**
 * One card row per contact: a gradient avatar with the name's first letter, the name over the
 * shortened primary address, the contact's network icons and a chevron. The whole card is the tap
 * target, and the tap goes to onClick.
 */
@Composable
fun ContactListItem(
    entity: ContactEntity,
    onClick: () -> Any?,
) {
    val dark = DarkThemeLocal.current
    val shape = RoundedCornerShape(18.dp)
    // Masking with 0x7FFFFFFF clears the sign bit, so the modulo is never negative. For example, a
    // hashCode of -5 masks to 2147483643; with 6 gradient pairs that gives index 3. The same id
    // always picks the same pair.
    val colorPair = avatarGradients[(entity.id.hashCode() and 0x7FFFFFFF) % avatarGradients.size]
    val primary = entity.primaryAddress
    // A contact without a primary address shows an em dash instead of an address.
    val subtitle = (primary?.let { shortenAddress(it) }) ?: "—"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (dark) Color.White.copy(alpha = 0.05f) else Color(0xFFF2F6FB), RectangleShape)
            .border(1.dp, Color.White.copy(alpha = if (dark) 0.08f else 0.8f), shape)
            .pressClickable(onClick = { onClick() })
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(13.dp),
    ) {
        Box(
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(Brush.linearGradient(listOf(colorPair.first, colorPair.second))),
            contentAlignment = Alignment.Center,
        ) {
            // take(1) on an empty name gives "", so the avatar is then blank rather than failing.
            Text(
                entity.name.take(1).uppercase(),
                style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily),
            )
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                entity.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily),
            )
            Text(
                subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = textSecondary(), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = MonoFontFamily),
            )
        }
        // Networks keep the order of the stored addresses, duplicates removed, and at most five
        // are shown. For example, addresses on BTC, ETH and BTC give the icons BTC and ETH.
        NetworkIconRow(
            networks = entity.addresses.map { it.networkKey }.distinct().take(5),
            darkTheme = dark,
        )
        // DarkThemeLocal is read again here. It gives the same value as dark above, since both
        // reads happen in the same composition.
        Icon(
            Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = (if (DarkThemeLocal.current) MutedDark else MutedLight).copy(alpha = 0.6f),
        )
    }
}

/**
 * Full page for one contact. It has a header with back and rename, a large avatar, an optional
 * Send button, the address card and a delete button. Four local flags each open one sheet, and
 * every change is launched through viewModel in this composable's coroutine scope. onDismiss is
 * called both by the back button and after a confirmed deletion.
 */
@Composable
fun ContactDetails(
    viewModel: AppViewModel,
    entity: ContactEntity,
    isRussian: Boolean,
    onDismiss: () -> Any?,
    onSelect: ((String, NetworkKey) -> Any?)?,
) {
    val scope = rememberCoroutineScope()
    // This is the same index formula as ContactListItem, so the avatar here has the same colours
    // as the contact's row in the list.
    val colors = avatarGradients[(entity.id.hashCode() and 0x7FFFFFFF) % avatarGradients.size]
    // Each flag gates one sheet composed at the end of this function. The sheets' state is dropped
    // whenever a flag goes false.
    var showingRename by remember { mutableStateOf(false) }
    var showingAddressEditor by remember { mutableStateOf(false) }
    // When this is null and the editor is open, the editor is in new-address mode; otherwise it
    // edits this address.
    var addressBeingEdited by remember { mutableStateOf<ContactAddress?>(null) }
    var showingDeleteConfirm by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize().appBackground()) {
        // The whole page, the address card included, scrolls as one column. Every address row is
        // composed at once rather than lazily.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back calls onDismiss. In ContactsScreen that clears the selected id and returns
                // to the list.
                CircleIconButton(Icons.AutoMirrored.Rounded.ArrowBack, onClick = { onDismiss() })
                Spacer(Modifier.weight(1f))
                // The edit button in the header renames the contact. Address editing is reached
                // from the address rows instead.
                CircleIconButton(Icons.Rounded.Edit, onClick = { showingRename = true })
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .size(84.dp)
                        .clip(RoundedCornerShape(26.dp))
                        .background(Brush.linearGradient(listOf(colors.first, colors.second))),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        entity.name.take(1).uppercase(),
                        style = TextStyle(color = Color.White, fontSize = 34.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily),
                    )
                }
                Spacer(Modifier.height(14.dp))
                Text(
                    entity.name,
                    style = TextStyle(color = textPrimary(), fontSize = 22.sp, fontWeight = FontWeight.ExtraBold, fontFamily = AppFontFamily),
                )
                // The primary address shows shortened under the name, and only when the contact
                // has one.
                val primaryAddress = entity.primaryAddress
                if (primaryAddress != null) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        shortenAddress(primaryAddress),
                        style = TextStyle(color = textTertiary(), fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = MonoFontFamily),
                    )
                }
                // Send appears only when the caller supplied onSelect and the contact has at least
                // one address. An empty list would have no first entry to send to.
                if (onSelect != null && entity.addresses.isNotEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    // Send uses the first entry of addresses together with its own network key.
                    val primary = entity.addresses.first()
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(15.dp))
                            .background(Brush.linearGradient(listOf(Color(0xFF1B2B47), Color(0xFF0E1524))))
                            .pressClickable(haptic = Haptic.Confirm, onClick = { onSelect(primary.address, primary.networkKey) })
                            .padding(horizontal = 26.dp, vertical = 13.dp),
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(9.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(Icons.AutoMirrored.Rounded.Send, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color(0xFFEAF3FC))
                            Text(
                                if (isRussian) "Отправить" else "Send",
                                style = TextStyle(color = Color(0xFFEAF3FC), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
                            )
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count reflects the list as last emitted. A delete that is still being
                // launched is not yet counted.
                Text(
                    (if (isRussian) "Адреса" else "Addresses") + " · " + entity.addresses.size,
                    style = TextStyle(color = textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily),
                )
                Spacer(Modifier.weight(1f))
                // Add clears addressBeingEdited before opening the editor, so the editor opens
                // empty in new-address mode.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .pressClickable(onClick = {
                            addressBeingEdited = null
                            showingAddressEditor = true
                        })
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Rounded.Add, contentDescription = null, modifier = Modifier.size(15.dp), tint = accentColor())
                    Text(
                        if (isRussian) "Добавить" else "Add",
                        style = TextStyle(color = accentColor(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            val dark = DarkThemeLocal.current
            val cardShape = RoundedCornerShape(20.dp)
            // The address card is a rounded, bordered container. It holds either a hint text or
            // the address rows separated by thin dividers.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(cardShape)
                    .background(Color.White.copy(alpha = if (dark) 0.05f else 0.65f))
                    .border(1.dp, Color.White.copy(alpha = if (dark) 0.08f else 0.8f), cardShape),
            ) {
                if (entity.addresses.isEmpty()) {
                    Text(
                        if (isRussian) "Добавьте адрес для этого контакта" else "Add an address for this contact",
                        modifier = Modifier.padding(16.dp),
                        style = TextStyle(color = textTertiary(), fontSize = 13.sp, fontFamily = AppFontFamily),
                    )
                } else {
                    // A row's edit button opens the editor on that address. Its delete button
                    // removes the address at once through deleteContactAddress, with no
                    // confirmation sheet.
                    entity.addresses.forEachIndexed { index, addr ->
                        AddressRow(
                            address = addr,
                            onClick = {
                                addressBeingEdited = addr
                                showingAddressEditor = true
                            },
                            onLongClick = {
                                scope.launch { viewModel.deleteContactAddress(entity.id, addr) }
                            },
                        )
                        // Dividers are drawn only between rows. For example, three addresses at
                        // indices 0, 1 and 2 get dividers after 0 and 1 only, since lastIndex is
                        // 2.
                        if (index < entity.addresses.lastIndex) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 14.dp)
                                    .height(1.dp)
                                    .background(Color(0xFF7896B4).copy(alpha = 0.12f)),
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            val deleteShape = RoundedCornerShape(16.dp)
            // This button only opens the confirmation sheet. Deletion happens in that sheet's
            // onConfirm.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp)
                    .clip(deleteShape)
                    .border(1.dp, dangerColor().copy(alpha = 0.5f), deleteShape)
                    .pressClickable(haptic = Haptic.Warn, onClick = { showingDeleteConfirm = true }),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Rounded.Delete, contentDescription = null, modifier = Modifier.size(18.dp), tint = dangerColor())
                    Text(
                        if (isRussian) "Удалить контакт" else "Delete contact",
                        style = TextStyle(color = dangerColor(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
                    )
                }
            }
            Spacer(Modifier.height(30.dp))
            // This spacer takes the navigation bar's inset height, so the delete button can scroll
            // above the system bar.
            Spacer(Modifier.navigationBarsPadding())
        }
    }

    // Rename is launched and the sheet is closed at once, without waiting. The header shows the
    // new name when the contacts flow emits it.
    if (showingRename) {
        RenameContactSheet(
            isRussian = isRussian,
            name = entity.name,
            onSave = { newName ->
                scope.launch { viewModel.renameContact(entity.id, newName) }
                showingRename = false
            },
            onDismiss = { showingRename = false },
        )
    }
    if (showingAddressEditor) {
        AddressEditor(
            isRussian = isRussian,
            address = addressBeingEdited,
            onSave = { address, key ->
                val existing = addressBeingEdited
                scope.launch {
                    // A null capture means new-address mode, so the address is added under the
                    // contact's id. Otherwise the existing address's own id is updated.
                    if (existing == null) {
                        viewModel.addContactAddress(entity.id, key, address)
                    } else {
                        viewModel.updateContactAddress(existing.id, key, address)
                    }
                }
                showingAddressEditor = false
                addressBeingEdited = null
            },
            onDismiss = {
                showingAddressEditor = false
                addressBeingEdited = null
            },
        )
    }
    // Confirming launches the delete, closes the sheet, then calls onDismiss to leave this page.
    // The launch is not awaited before leaving.
    if (showingDeleteConfirm) {
        DeleteContactSheet(
            entity = entity,
            isRussian = isRussian,
            onConfirm = {
                scope.launch { viewModel.deleteContact(entity.id) }
                showingDeleteConfirm = false
                onDismiss()
            },
            onDismiss = { showingDeleteConfirm = false },
        )
    }
}

/**
 * Row for one stored address: the network icon, the network's name, the shortened address, and
 * then edit and delete buttons.
 */
@Composable
fun AddressRow(
    address: ContactAddress,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon resource comes from the address's network key, cropped to a 40dp circle.
        Image(
            painterResource(address.networkKey.iconResId),
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(CircleShape),
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                address.networkKey.displayName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = textPrimary(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
            )
            Text(
                shortenAddress(address.address),
                maxLines = 1,
                style = TextStyle(color = textSecondary(), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = MonoFontFamily),
            )
        }
        SmallIconButton(Icons.Rounded.Edit, textSecondary(), onClick = { onClick() })
        // The delete button calls onLongClick; this row attaches no long-press gesture itself.
        SmallIconButton(Icons.Rounded.Delete, dangerColor(), onClick = { onLongClick() })
    }
}

/**
 * Full-width "add" button whose outline is drawn rather than set as a border, so it can be dashed.
 * Its icon, text and outline share the accent tint chosen for the current theme.
 */
@Composable
internal fun ActionButton(
    text: String,
    onClick: () -> Unit,
) {
    // The tint is picked from the theme flag here, once per composition.
    val tint = if (DarkThemeLocal.current) PrimaryDark else PrimaryLight
    val shape = RoundedCornerShape(14.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .pressClickable(onClick = { onClick() })
            // dashed outline around the button
            .drawBehind {
                // The stroke runs 8dp on and 6dp off with a 14dp corner radius, matching the clip
                // shape applied above.
                drawRoundRect(
                    color = tint,
                    cornerRadius = CornerRadius(14.dp.toPx()),
                    style = Stroke(
                        width = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 6.dp.toPx())),
                    ),
                )
            }
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Rounded.Add, contentDescription = null, modifier = Modifier.size(18.dp), tint = tint)
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            style = TextStyle(color = tint, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
        )
    }
}

/**
 * Small muted caption that the sheets place above each group of inputs. It fills the width so the
 * text starts at the left edge.
 */
@Composable
fun SectionTitle(title: String) {
    Text(
        title,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = if (DarkThemeLocal.current) MutedDark else MutedLight,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily,
        ),
    )
}

/**
 * Row of small circular network icons in which each icon overlaps the previous one.
 */
@Composable
fun NetworkIconRow(
    networks: List<NetworkKey>,
    darkTheme: Boolean,
) {
    // icons overlap slightly
    Row(horizontalArrangement = Arrangement.spacedBy((-7).dp), verticalAlignment = Alignment.Top) {
        // With 22dp icons and -7dp spacing, each icon starts 15dp after the previous one. Five
        // icons span 5 × 22 − 4 × 7 = 82dp. The 2dp theme-coloured ring around each icon keeps the
        // overlapped edges apart.
        networks.forEach { network ->
            Image(
                painterResource(network.iconResId),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .border(2.dp, Color(if (darkTheme) 0xFF16233C else 0xFFEFF5FB), CircleShape),
            )
        }
    }
}

/**
 * Horizontally scrolling chips, one per network in NetworkKey.selectable. Tapping a chip passes
 * its network to onSelect, and the caller owns the selected value.
 */
@Composable
fun NetworkSelector(selected: NetworkKey, onSelect: (NetworkKey) -> Any?) {
    val dark = DarkThemeLocal.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The chips are built from NetworkKey.selectable, so a selected value outside that list
        // shows with no chip highlighted.
        NetworkKey.selectable.forEach { network ->
            val isSelected = network == selected
            val chain = chainColor(network.baseChain)
            val shape = CircleShape
            // A selected chip is filled with its base chain's colour and uses white text.
            // Unselected chips are translucent white.
            val background = if (isSelected) chain else Color.White.copy(alpha = if (dark) 0.06f else 0.7f)
            Box(
                modifier = Modifier
                    .clip(shape)
                    .background(background, RectangleShape)
                    .then(if (isSelected) Modifier else Modifier.border(1.dp, textTertiary().copy(alpha = 0.2f), shape))
                    .pressClickable(onClick = { onSelect(network) })
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            ) {
                Text(
                    network.displayName,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (isSelected) Color.White else textSecondary(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                    ),
                )
            }
        }
    }
}

/**
 * Returns a status and the hint text in the language chosen by isRussian. The checks run in order.
 * A blank or whitespace-only input gives EMPTY with an empty hint. On TON, .ton and .t.me names
 * are accepted with no format check. Otherwise the local format check decides VALID. A failing
 * address is then reported as MISMATCH if it is detected as another chain, or INVALID otherwise.
 */
fun validateAddress(raw: String, network: NetworkKey, isRussian: Boolean): Pair<AddressValidity, String> {
    // The editors save addressText.trim(), so the trimmed text checked here matches what is
    // stored.
    val address = raw.trim()
    if (address.isEmpty()) return AddressValidity.EMPTY to ""
    val chain = network.baseChain
    if (chain == Blockchain.TON) {
        // The domain check ignores case, so "wallet.TON" passes. It applies only when the
        // network's base chain is TON.
        val lower = address.lowercase()
        if (lower.endsWith(".ton") || lower.endsWith(".t.me")) {
            return AddressValidity.VALID to if (isRussian) "Верно · TON-домен" else "Valid · TON domain"
        }
    }
    // The format check uses the network's base chain, so networks that share a base chain share
    // the same format rules.
    val localCheck = validateAddressFormat(address, chain)
    if (localCheck == ValidationResult.VALID) {
        return AddressValidity.VALID to if (isRussian) "Верный адрес · ${network.displayName}" else "Valid ${network.displayName} address"
    }
    // A null result from detectAddressChain, meaning no chain was recognised, leads to INVALID
    // below.
    val detected = detectAddressChain(address)?.chain
    // MISMATCH needs a recognised chain that differs from the selected one. A recognised chain
    // equal to the selected one, but failing its format check, is reported as INVALID.
    return if (detected != null && detected != chain) {
        // An address detected as ETHEREUM is named "Ethereum / BNB" in the hint; every other chain
        // uses its own displayName.
        val detectedName = if (detected == Blockchain.ETHEREUM) "Ethereum / BNB" else detected.displayName
        AddressValidity.MISMATCH to if (isRussian) {
            "Похоже на адрес сети $detectedName — выбрана ${network.displayName}. Смените сеть."
        } else {
            "Looks like a $detectedName address — ${network.displayName} selected. Switch network."
        }
    } else {
        AddressValidity.INVALID to if (isRussian) {
            "Неверный формат адреса для сети ${network.displayName}"
        } else {
            "Invalid address format for ${network.displayName}"
        }
    }
}

/**
 * Hint line under an address field, built from validateAddress. It shows nothing for an empty
 * input.
 */
@Composable
fun AddressValidationHint(address: String, network: NetworkKey, isRussian: Boolean) {
    val result = validateAddress(address, network, isRussian)
    // With an EMPTY status the function returns before any layout, so the field has no gap under
    // it.
    if (result.first == AddressValidity.EMPTY) return
    val hint = result.second
    // VALID is shown in the success colour and MISMATCH in the warning colour. INVALID, like any
    // other status, falls to the error colour.
    val tone = when (result.first) {
        AddressValidity.VALID -> if (DarkThemeLocal.current) SuccessDark else SuccessLight
        AddressValidity.MISMATCH -> if (DarkThemeLocal.current) WarningDark else WarningLight
        else -> if (DarkThemeLocal.current) ErrorDark else ErrorLight
    }
    // Only VALID gets the check icon; MISMATCH and INVALID both show the warning icon.
    val icon = if (result.first == AddressValidity.VALID) Icons.Rounded.CheckCircle else Icons.Rounded.Warning
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier.fillMaxWidth().padding(start = 2.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp).padding(top = 1.dp), tint = tone)
        Text(
            hint,
            lineHeight = 15.sp,
            style = TextStyle(color = tone, fontSize = 11.5.sp, fontWeight = FontWeight.Medium, fontFamily = AppFontFamily),
        )
    }
}

/**
 * Bottom sheet that adds or edits one address, with a network picker, an address field, a live
 * hint and Done. Done calls onSave with the trimmed address only when validateAddress returns
 * VALID, so MISMATCH and INVALID input cannot be saved. Dismissing the sheet calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressEditor(
    isRussian: Boolean,
    address: ContactAddress?,
    onSave: (String, NetworkKey) -> Any?,
    onDismiss: () -> Any?,
) {
    val view = LocalView.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A new address defaults to BITCOIN. remember has no keys, so these start values are read only
    // on first composition. Callers remove the sheet when it closes, so each opening starts from
    // the given address.
    var network by remember { mutableStateOf(address?.networkKey ?: NetworkKey.BITCOIN) }
    var addressText by remember { mutableStateOf(address?.address ?: "") }
    // This is recomputed on every recomposition, so switching network re-checks the same text. For
    // example, an address valid on one chain can turn to MISMATCH after another network is picked.
    val valid = validateAddress(addressText, network, isRussian).first == AddressValidity.VALID

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = if (DarkThemeLocal.current) Color(0xFF0E1220) else Color(0xFFF5F6F8),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                if (address == null) {
                    if (isRussian) "Новый адрес" else "New address"
                } else {
                    if (isRussian) "Изменить адрес" else "Edit address"
                },
                style = TextStyle(color = textPrimary(), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily),
            )
            SectionTitle(if (isRussian) "Сеть" else "Network")
            NetworkSelector(selected = network, onSelect = { network = it })
            SectionTitle(if (isRussian) "Адрес" else "Address")
            InputField(
                placeholder = if (isRussian) "Вставьте адрес" else "Paste address",
                value = addressText,
                onValueChange = { addressText = it },
                isAddress = true,
            )
            AddressValidationHint(addressText, network, isRussian)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(if (valid) accentColor() else accentColor().copy(alpha = 0.3f))
                    .pressClickable(onClick = {
                        if (valid) {
                            // The view's key-press haptic fires only on a valid save. Taps on the
                            // dimmed button do nothing.
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            onSave(addressText.trim(), network)
                        }
                    })
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    if (isRussian) "Готово" else "Done",
                    style = TextStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
                )
            }
        }
    }
}

/**
 * Sheet for creating a contact with a name and any number of address drafts. Each draft has its
 * own network picker, field and hint. Done is enabled by a non-blank name alone and passes the
 * trimmed name with all drafts to onSave.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NewContactSheet(
    isRussian: Boolean,
    onSave: (String, List<AddressDraft>) -> Unit,
    onDismiss: () -> Unit,
) {
    val view = LocalView.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var name by remember { mutableStateOf("") }
    // The draft list starts with one blank BITCOIN draft. Each draft gets a random id that stays
    // the same through later edits.
    val drafts = remember {
        mutableStateListOf(AddressDraft(UUID.randomUUID().toString(), NetworkKey.BITCOIN, ""))
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = if (DarkThemeLocal.current) Color(0xFF0E1220) else Color(0xFFF5F6F8),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                if (isRussian) "Новый контакт" else "New contact",
                style = TextStyle(color = textPrimary(), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily),
            )
            SectionTitle(if (isRussian) "Имя" else "Name")
            InputField(
                placeholder = if (isRussian) "Имя контакта" else "Contact name",
                value = name,
                onValueChange = { name = it },
                isAddress = false,
            )
            // Every draft repeats the network caption, the selector, the address field and the
            // hint.
            drafts.forEachIndexed { index, draft ->
                SectionTitle(if (isRussian) "Сеть" else "Network")
                NetworkSelector(
                    selected = draft.networkKey,
                    onSelect = { drafts[index] = AddressDraft(draft.id, it, draft.address) },
                )
                InputField(
                    placeholder = if (isRussian) "Вставьте адрес" else "Paste address",
                    value = draft.address,
                    onValueChange = { drafts[index] = AddressDraft(draft.id, draft.networkKey, it) },
                    isAddress = true,
                )
                AddressValidationHint(draft.address, draft.networkKey, isRussian)
            }
            // Drafts can be added but not removed in this sheet.
            ActionButton(
                text = if (isRussian) "Добавить адрес" else "Add address",
                onClick = { drafts.add(AddressDraft(UUID.randomUUID().toString(), NetworkKey.BITCOIN, "")) },
            )
            // Addresses do not gate saving. A draft that is blank or fails validation is still
            // passed to onSave.
            val canSave = name.isNotBlank()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(if (canSave) accentColor() else accentColor().copy(alpha = 0.3f))
                    .pressClickable(onClick = {
                        if (canSave) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            // toList passes a plain copy of the drafts, so later changes to the
                            // state list do not alter what onSave received.
                            onSave(name.trim(), drafts.toList())
                        }
                    })
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    if (isRussian) "Готово" else "Done",
                    style = TextStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
                )
            }
        }
    }
}

/**
 * Sheet with one name field. Done passes the trimmed name to onSave, and only when the text is not
 * blank.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RenameContactSheet(
    isRussian: Boolean,
    name: String,
    onSave: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The field starts from the current name, read only on first composition of the sheet.
    var nameText by remember { mutableStateOf(name) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = if (DarkThemeLocal.current) Color(0xFF0E1220) else Color(0xFFF5F6F8),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SectionTitle(if (isRussian) "Имя" else "Name")
            InputField(
                placeholder = if (isRussian) "Имя контакта" else "Contact name",
                value = nameText,
                onValueChange = { nameText = it },
                isAddress = false,
            )
            val canSave = nameText.isNotBlank()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(if (canSave) accentColor() else accentColor().copy(alpha = 0.3f))
                    .pressClickable(onClick = { if (canSave) onSave(nameText.trim()) })
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    if (isRussian) "Готово" else "Done",
                    style = TextStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
                )
            }
        }
    }
}

/**
 * Confirmation sheet that names the contact and offers Cancel and Delete. Only the Delete button
 * calls onConfirm; Cancel and dismissing the sheet both call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DeleteContactSheet(
    entity: ContactEntity,
    isRussian: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val view = LocalView.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = if (DarkThemeLocal.current) Color(0xFF0E1220) else Color(0xFFF5F6F8),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Quote marks follow the language: «» in Russian and “” in English.
            Text(
                if (isRussian) "Удалить «${entity.name}»?" else "Delete “${entity.name}”?",
                style = TextStyle(color = textPrimary(), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                val shape = RoundedCornerShape(14.dp)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(shape)
                        .border(1.dp, textTertiary().copy(alpha = 0.3f), shape)
                        .pressClickable(onClick = { onDismiss() })
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        if (isRussian) "Отмена" else "Cancel",
                        style = TextStyle(color = textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
                    )
                }
                // The confirm button runs pressClickable's Warn haptic and also fires the view's
                // key-press feedback before onConfirm.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(shape)
                        .background(dangerColor())
                        .pressClickable(haptic = Haptic.Warn, onClick = {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            onConfirm()
                        })
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        if (isRussian) "Удалить" else "Delete",
                        style = TextStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
                    )
                }
            }
        }
    }
}

/**
 * Single-line text field shared by every sheet. isAddress switches it to a monospace, smaller,
 * unstyled entry with an ASCII keyboard and no capitalisation. Name fields use a word-capitalising
 * text keyboard. The value and its changes are owned by the caller.
 */
@Composable
private fun InputField(
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit,
    isAddress: Boolean,
) {
    val dark = DarkThemeLocal.current
    val shape = RoundedCornerShape(16.dp)
    // Address fields are 14sp Medium in the monospace font. Name fields are 16sp SemiBold in the
    // body font.
    val fontFamily = if (isAddress) MonoFontFamily else AppFontFamily
    val fontSize = (if (isAddress) 14 else 16).sp
    val fontWeight = if (isAddress) FontWeight.Medium else FontWeight.SemiBold
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (dark) Color.White.copy(alpha = 0.06f) else Color.White, RectangleShape)
            .border(1.dp, Color(0xFF7896B4).copy(alpha = 0.3f), shape),
    ) {
        val textStyle = TextStyle(color = textPrimary(), fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)
        val cursorBrush = SolidColor(accentColor())
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                capitalization = if (isAddress) KeyboardCapitalization.None else KeyboardCapitalization.Words,
                keyboardType = if (isAddress) KeyboardType.Ascii else KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
            cursorBrush = cursorBrush,
            decorationBox = { content ->
                Box {
                    // The placeholder shows only for an empty value. A single typed space hides
                    // it.
                    if (value.isEmpty()) {
                        Text(
                            placeholder,
                            style = TextStyle(color = textTertiary(), fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily),
                        )
                    }
                    // The text content is composed after the placeholder inside the same Box, so
                    // it draws on top of it.
                    content()
                }
            },
        )
    }
}

/**
 * 32dp rounded-square button whose background is its tint at 10% alpha, so the edit and delete
 * buttons each carry their own colour.
 */
@Composable
private fun SmallIconButton(
    icon: ImageVector,
    tint: Color,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(tint.copy(alpha = 0.1f), RectangleShape)
            .pressClickable(onClick = { onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(15.dp), tint = tint)
    }
}

/**
 * 40dp circular header button with a translucent fill and a thin border. Its icon tint comes from
 * the theme's secondary text colour.
 */
@Composable
private fun CircleIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
) {
    val dark = DarkThemeLocal.current
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = if (dark) 0.06f else 0.7f), RectangleShape)
            .border(1.dp, Color.White.copy(alpha = if (dark) 0.08f else 0.8f), CircleShape)
            .pressClickable(onClick = { onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (DarkThemeLocal.current) IconDark else IconLight,
        )
    }
}

/**
 * The sheets' text field under the name the other contact sheets call it: [label] is the
 * placeholder, and [isAddress] marks an address field (monospace, no capitals).
 */
@Composable
fun LabeledTextField(label: String, value: String, onChange: (String) -> Any?, isAddress: Boolean) =
    InputField(placeholder = label, value = value, onValueChange = { onChange(it) }, isAddress = isAddress)

// The contact pieces that the restart lambdas call with their composer.

/** The editor of a new address: AddressEditor with no address. */
fun AddAddressEditor(isRussian: Boolean, onSave: (String, NetworkKey) -> Unit, onDismiss: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
    w0.callComposable(composer) { AddressEditor(isRussian, null, onSave) { onDismiss() } }

/** The contact's two actions, as its details page words them: Send (with its first address) and Delete contact. */
fun ContactActions(entity: ContactEntity, isRussian: Boolean, onSend: () -> Any?, onDelete: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
    w0.callComposable(composer) {
        // The two actions share one full-width row, 8dp apart.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Send is disabled when the contact has no primary address.
            androidx.compose.material3.TextButton({ onSend() }, enabled = entity.primaryAddress != null) { Text(if (isRussian) "Отправить" else "Send") }
            // Delete calls onDelete directly with no confirmation step, and its label uses the
            // danger colour.
            androidx.compose.material3.TextButton({ onDelete() }) { Text(if (isRussian) "Удалить контакт" else "Delete contact", color = dangerColor()) }
        }
    }

/** The small tinted icon button of the address rows ([SmallIconButton]) for Java callers, the tint packed. */
fun AddressActionButton(icon: ImageVector, tint: Long, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
    w0.callComposable(composer) { SmallIconButton(icon, Color(tint.toULong())) { onClick() } }

/** [ContactListItem] in the call form of the list's item lambda (ContactItemComposable): [action] is the tap. */
@Composable
fun ContactListItem(contact: ContactEntity, action: app.wallet.actions.ContactAction) = ContactListItem(entity = contact, onClick = action)

/** The round header button ([CircleIconButton]) for Java callers. */
fun ActionIcon(icon: text.TextProvider, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
    w0.callComposable(composer) { CircleIconButton(icon.icon) { onClick() } }

/** A labelled switch row (AppUiUtils.toggleRow) under the name the contact code calls it. */
fun ToggleRow(changed: Int, label: String, composer: androidx.compose.runtime.Composer, onClick: () -> Any?, onCheckedChange: (Any?) -> Any?, checked: Boolean) =
    app.wallet.ui2.AppUiUtils.toggleRow(changed, label, composer, onClick, onCheckedChange, checked)

/** [LabeledTextField] for callers that hand their composer on. */
fun TextFieldLabelShim(label: String, value: String, onChange: (Any?) -> Any?, isAddress: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
    w0.callComposable(composer) { LabeledTextField(label, value, onChange, isAddress) }
