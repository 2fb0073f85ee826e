/*
 * Draws one of six pieces of sheet or settings content, picked by branch, from three untyped
 * values whose types depend on the branch. Branch 0 shows the passphrase field and 1 and 4 call
 * tonConnectSheet, using the selected wallet's id or a URL. Branch 2 shows the transactions and
 * price-alert rows, 3 a contact picker for one blockchain, and any other value the token sheet.
 * Every branch casts p2 to composer, and all but 0 and 2 first test p3 to decide whether to call
 * composer.Q() instead of drawing. Callbacks are built new only when composer.L() returns
 * emptyMarker or, in branches 2 and 3, when composer.i or composer.g return true for an input;
 * otherwise the object L() returned is reused.
 */
package app.onboarding

import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.ui.actions.AppViewModel
import app.ui.transitions.AnimationLambda as SettingsCallback
import app.onboarding.ThemeColors
import app.ui.components.Components
import theme.AppFonts
import haptics.HapticType
import app.wallet.query.WalletRepository
import app.wallet.sheets.AssetSheets
import app.wallet.sheets.WalletSheets
import app.wallet.ui3.ChainSelectionCallback
import app.wallet.ui3.RepositoryToggleCallback
import app.wallet.ui4.ContactSelectAction
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Content of several animated sections and bottom sheets; [branch] selects which one is drawn.
 */
class SheetContentLambda(
    val branch: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val isRussian: Boolean,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * Branch 4: viewModel goes to primary, connectUrl to secondary and onDismiss to tertiary,
     * matching the casts in the branch 4 case.
     */
    constructor(`$viewModel`: AppViewModel, `$connectUrl`: String, `$isRussian`: Boolean, `$onDismiss`: Function0<Unit>) : this(4, `$viewModel`, `$connectUrl`, `$onDismiss`, `$isRussian`)
    /**
     * Branch 1: selectedWallet goes to secondary, read as a WalletEntity?, and showSendTxSheet to
     * tertiary, which only reaches ResetFlagAction.
     */
    constructor(`$viewModel`: AppViewModel, `$isRussian`: Boolean, `$selectedWallet$delegate`: w0.U_2<Any?>, `$showSendTxSheet$delegate`: w0.U_2<Any?>) : this(1, `$viewModel`, `$selectedWallet$delegate`, `$showSendTxSheet$delegate`, `$isRussian`)
    /**
     * The caller picks the branch; the argument order differs from the primary constructor, and
     * secondary is typed Serializable?, which the String of branch 0 and the LinkedHashMap of the
     * last branch both satisfy.
     */
    constructor(primary: Any?, secondary: Serializable?, tertiary: Any?, isRussian: Boolean, branch: Int) : this(branch, primary, secondary, tertiary, isRussian)

    /**
     * p2 is always cast to w0.o_2, and p3, where it is read, to Number. Per branch: 0 takes
     * PassphraseFieldState, String and a one-argument callback. 2 takes I4.x, WalletRepository and
     * a w0.U_2<Any?> holding a Boolean. 3 takes a list of ContactEntity/ContactAddress pairs, a
     * Blockchain and a two-argument callback.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Base of most modifiers below, and used on its own for the branch 2 column node.
        val baseModifier = I0.l_2.a
        // composer.L() results are compared with this by identity to decide whether a callback
        // must be built new.
        val emptyMarker = w0.l_2.a
        when (this.branch) {
            0 -> {
                val composer = p2 as w0.o_2
                // Branch 0 reads no p3 and has no skip check, so the field is drawn on every call;
                // the only non-zero offset passed is 8f in the second position.
                val paddedModifier = androidx.compose.foundation.layout.a_2.m(I0.l_2.a, 0.0f, 8f, 0.0f, 0.0f, 13)
                val boxPolicy = c0.o_2.e(I0.b_2.a, false)
                val keyHash = composer.P
                val locals = composer.n()
                val materialized = I0.a_2.d(paddedModifier, composer)
                val nodeFactory = h1.i.b
                // composer.Z() is paired with composer.q(true) at the end of this branch; every
                // node in this method is bracketed the same way, with nested nodes closing before
                // their parent.
                composer.Z()
                // composer.O chooses between m(nodeFactory) and i0(); the rest of the sequence
                // runs either way.
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                w0.d_2.X(boxPolicy, composer, h1.i.e)
                w0.d_2.X(locals, composer, h1.i.d)
                val setKeyHash = h1.i.f
                // A.n_2.t is called only when composer.O is true or composer.L() differs from
                // keyHash, which is read from composer.P before Z() and compared after it.
                if (composer.O || composer.L() != keyHash) {
                    A.n_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                w0.d_2.X(materialized, composer, h1.i.c)
                val label = if (isRussian) "Passphrase \u00b7 25-\u0435 \u0441\u043b\u043e\u0432\u043e"
                        else "Passphrase \u00b7 25th word"
                // primary, secondary and tertiary become the field state, the text and the change
                // callback; an object built with the wrong constructor for branch 0 fails here
                // with ClassCastException.
                Components.labeledTextField(primary as PassphraseFieldState, secondary as String, tertiary as (Any?) -> Any?, label, true, 0, composer, 24576, 32)
                composer.q(true)
            }
            1 -> {
                val composer = p2 as w0.o_2
                val changed = (p3 as Number).toInt()
                // Skip test: changed and 0x11 must equal 16 and composer.C() must return true. For
                // changed = 16 the mask gives 16, so composer.Q() runs if C() is true; for 17 or 0
                // it gives 17 or 0 and the sheet is always drawn.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val manager: TonConnectManager = (primary as AppViewModel).tonConnectManager
                    val wallet = (secondary as w0.U_2<Any?>).value as WalletEntity?
                    val walletId = wallet?.id ?: ""
                    composer.V(853276932)
                    var remembered = composer.L()
                    // Only emptyMarker triggers a new ResetFlagAction here; no input is checked,
                    // unlike branches 2 and 3, so the action built first keeps its tertiary as
                    // long as composer.L() keeps returning it.
                    if (remembered === emptyMarker) {
                        remembered = app.wallet.ui4.ResetFlagAction(tertiary as w0.U_2<Any?>, 4)
                        composer.f0(remembered)
                    }
                    val onDismiss = remembered as () -> Any?
                    composer.q(false)
                    // Branch 4 reaches the same sheet with a URL string instead of a wallet id and
                    // passes its callback straight from tertiary.
                    WalletSheets.tonConnectSheet(manager, walletId, isRussian, onDismiss, composer, 3072)
                }
            }
            2 -> {
                val composer = p2 as w0.o_2
                // Branch 2 reads no p3 and always draws; the column holds a spacer, the
                // transactions row, a spacer and the price-alerts row, in that order.
                val columnPolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)
                val keyHash = composer.P
                val locals = composer.n()
                val materialized = I0.a_2.d(baseModifier, composer)
                val nodeFactory = h1.i.b
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                w0.d_2.X(columnPolicy, composer, h1.i.e)
                w0.d_2.X(locals, composer, h1.i.d)
                val setKeyHash = h1.i.f
                if (composer.O || composer.L() != keyHash) {
                    A.n_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                w0.d_2.X(materialized, composer, h1.i.c)
                Components.sectionSpacer(0, composer)
                val transactionsTitle = if (isRussian) "\u0422\u0440\u0430\u043d\u0437\u0430\u043a\u0446\u0438\u0438" else "Transactions"
                val transactionsIcon = p0.a_2.j()
                // tertiary must hold a Boolean; a null or other value there makes this cast throw.
                val transactionsEnabled = (tertiary as w0.U_2<Any?>).value as Boolean
                composer.V(-270587562)
                val scope = primary as I4.x
                val scopeChanged = composer.i(scope)
                val repository = secondary as WalletRepository
                // Uses or, not ||, so composer.i runs for both scope and repository on every pass;
                // the callback is rebuilt if either returns true or L() gives emptyMarker.
                val invalid = scopeChanged or composer.i(repository)
                var remembered = composer.L()
                if (invalid || remembered === emptyMarker) {
                    // The callback receives scope and repository but not tertiary, the holder of
                    // the Boolean shown in the row.
                    remembered = RepositoryToggleCallback(scope, repository, 0)
                    composer.f0(remembered)
                }
                val onTransactionsToggle = remembered as (Any?) -> Any?
                composer.q(false)
                Components.settingsRow(transactionsTitle, transactionsIcon, transactionsEnabled, onTransactionsToggle, false, null, composer, 0, 48)
                Components.sectionSpacer(0, composer)
                val alertsTitle = if (isRussian) "\u0426\u0435\u043d\u043e\u0432\u044b\u0435 \u0430\u043b\u0435\u0440\u0442\u044b"
                        else "Price Alerts"
                // Icon is built once and cached in the shared field.
                var trendingUp = p0.d_2.h
                if (trendingUp == null) {
                    val builder = V0.e_2("Filled.TrendingUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = P0.W_2(P0.w_2.b)
                    val path = B.u0_2(3, false)
                    path.m(16.0f, 6.0f)
                    path.l(2.29f, 2.29f)
                    path.l(-4.88f, 4.88f)
                    path.l(-4.0f, -4.0f)
                    path.k(2.0f, 16.59f)
                    path.k(3.41f, 18.0f)
                    path.l(6.0f, -6.0f)
                    path.l(4.0f, 4.0f)
                    path.l(6.3f, -6.29f)
                    path.k(22.0f, 12.0f)
                    path.r(6.0f)
                    path.d()
                    V0.e_2.a(builder, path.a, 0, fill)
                    trendingUp = builder.b()
                    p0.d_2.h = trendingUp
                }
                val comingSoon = if (isRussian) "\u0421\u043a\u043e\u0440\u043e" else "Coming soon"
                composer.V(-270567483)
                var rememberedAlerts = composer.L()
                // Built only when composer.L() returns emptyMarker, since SettingsCallback(2)
                // takes no value from this call.
                if (rememberedAlerts === emptyMarker) {
                    rememberedAlerts = SettingsCallback(2)
                    composer.f0(rememberedAlerts)
                }
                val onAlertsToggle = rememberedAlerts as (Any?) -> Any?
                composer.q(false)
                // The alerts row always gets false as its state and comingSoon as its sixth
                // argument, so only isRussian changes what it shows.
                Components.settingsRow(alertsTitle, trendingUp, false, onAlertsToggle, false, comingSoon, composer, 28032, 0)
                composer.q(true)
            }
            3 -> {
                val composer = p2 as w0.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // spacing (12f) is reused in the column modifier, beside horizontalPadding for
                    // the message and every row, and in c0.j_2.h for the row's own policy.
                    val sheetModifier = c0.c_2.g(androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f))
                    val spacing = 12f
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(sheetModifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                    val arrangement = c0.j_2.c
                    val horizontalAlignment = I0.b_2.n
                    val columnPolicy = c0.v_2.a(arrangement, horizontalAlignment, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = I0.a_2.d(columnModifier, composer)
                    val nodeFactory = h1.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = h1.i.e
                    w0.d_2.X(columnPolicy, composer, setMeasurePolicy)
                    val setLocals = h1.i.d
                    w0.d_2.X(locals, composer, setLocals)
                    val setKeyHash = h1.i.f
                    if (composer.O || composer.L() != keyHash) {
                        A.n_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = h1.i.c
                    w0.d_2.X(materialized, composer, setModifier)
                    val title = if (isRussian)
                        "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043a\u043e\u043d\u0442\u0430\u043a\u0442"
                    else "Select contact"
                    val primaryFont = AppFonts.primary
                    val titleSize = L2.e_2.G(19)
                    val titleWeight = v1.z_2.h
                    val titleColor = ThemeColors.textPrimary(composer)
                    // Title style combines textPrimary, size 19, weight v1.z_2.h and the primary
                    // font; the avatar initial below uses the same weight.
                    val titleStyle = q1.H_2(titleColor, titleSize, titleWeight, primaryFont, 0L, 0, 0L, 16777176)
                    val horizontalPadding = 20f
                    s0.v1_2.b(title, androidx.compose.foundation.layout.a_2.j(baseModifier, horizontalPadding, 6f), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    val entries = primary as List<*>
                    val empty = entries.isEmpty()
                    val blockchain = secondary as Blockchain
                    // An empty list shows only the message naming blockchain.displayName; the list
                    // node and its click callbacks are not built at all.
                    if (empty) {
                        composer.V(699637011)
                        val displayName = blockchain.displayName
                        val message = if (isRussian)
                            "\u041d\u0435\u0442 \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u043e\u0432 \u0441 \u0430\u0434\u0440\u0435\u0441\u043e\u043c \u0432 \u0441\u0435\u0442\u0438 " + displayName
                        else "No contacts with a " + displayName + " address"
                        val messageSize = L2.e_2.G(13)
                        val messageColor = ThemeColors.textSecondary(composer)
                        val messageStyle = q1.H_2(messageColor, messageSize, null, primaryFont, 0L, 0, 0L, 16777180)
                        s0.v1_2.b(message, androidx.compose.foundation.layout.a_2.j(baseModifier, horizontalPadding, spacing), 0L, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0, 65532)
                        // The empty path follows its V call with q(false) here, while the list
                        // path ends with A.n_2.y after the loop; both then reach the column's
                        // q(true).
                        composer.q(false)
                    } else {
                        composer.V(700093238)
                        val listModifier = L2.e_2.Y(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(baseModifier,
                                1.0f), 0.0f, 460f, 1), L2.e_2.T(composer))
                        val listPolicy = c0.v_2.a(arrangement, horizontalAlignment, composer, 0)
                        val listKeyHash = composer.P
                        val listLocals = composer.n()
                        val listMaterialized = I0.a_2.d(listModifier, composer)
                        composer.Z()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.i0()
                        }
                        w0.d_2.X(listPolicy, composer, setMeasurePolicy)
                        w0.d_2.X(listLocals, composer, setLocals)
                        if (composer.O || composer.L() != listKeyHash) {
                            A.n_2.t(listKeyHash, composer, listKeyHash, setKeyHash)
                        }
                        w0.d_2.X(listMaterialized, composer, setModifier)
                        composer.V(-795499722)
                        // Each entry must be a Pair of ContactEntity and ContactAddress; any other
                        // element fails these casts with ClassCastException.
                        for (entry in entries as List<Pair<*, *>>) {
                            val contact = entry.first as ContactEntity
                            val address = entry.second as ContactAddress
                            // accent depends only on blockchain, so every row gets the same
                            // colour; it tints the avatar background at 0.18f and the initial.
                            val accent = ThemeColors.chainColor(blockchain, composer, 48)
                            val rowBase = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                            val feedback = HapticType.Select
                            composer.V(-1867802957)
                            val onContactSelected = tertiary as (Any?, Any?) -> Any?
                            val invalid = composer.g(onContactSelected) or composer.g(contact) or composer.g(address)
                            var remembered = composer.L()
                            if (invalid || remembered === emptyMarker) {
                                remembered = ContactSelectAction(onContactSelected, contact, address, 1)
                                composer.f0(remembered)
                            }
                            val onClick = remembered as () -> Any?
                            composer.q(false)
                            // onClick goes to Z0.c_2.Z together with HapticType.Select, and that
                            // result is then given horizontalPadding and spacing before becoming
                            // the row modifier.
                            val rowModifier = androidx.compose.foundation.layout.a_2.j(Z0.c_2.Z(rowBase, false, feedback, onClick, 1),
                                    horizontalPadding, spacing)
                            val verticalAlignment = I0.b_2.l
                            val rowPolicy = c0.T_2.a(c0.j_2.h(spacing), verticalAlignment, composer, 54)
                            val rowKeyHash = composer.P
                            val rowLocals = composer.n()
                            val rowMaterialized = I0.a_2.d(rowModifier, composer)
                            val rowFactory = h1.i.b
                            composer.Z()
                            if (composer.O) {
                                composer.m(rowFactory)
                            } else {
                                composer.i0()
                            }
                            val rowSetMeasurePolicy = h1.i.e
                            w0.d_2.X(rowPolicy, composer, rowSetMeasurePolicy)
                            val rowSetLocals = h1.i.d
                            w0.d_2.X(rowLocals, composer, rowSetLocals)
                            val rowSetKeyHash = h1.i.f
                            if (composer.O || composer.L() != rowKeyHash) {
                                A.n_2.t(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                            }
                            val rowSetModifier = h1.i.c
                            w0.d_2.X(rowMaterialized, composer, rowSetModifier)
                            val avatarModifier = androidx.compose.foundation.a_2.b(Z0.c_2.L(androidx.compose.foundation.layout.c_2.i(baseModifier,
                                    40f), i0.e_2.b(13f)), P0.w_2.c(0.18f, accent), P0.N_2.a_3)
                            val avatarPolicy = c0.o_2.e(I0.b_2.e, false)
                            val avatarKeyHash = composer.P
                            val avatarLocals = composer.n()
                            val avatarMaterialized = I0.a_2.d(avatarModifier, composer)
                            composer.Z()
                            if (composer.O) {
                                composer.m(rowFactory)
                            } else {
                                composer.i0()
                            }
                            w0.d_2.X(avatarPolicy, composer, rowSetMeasurePolicy)
                            w0.d_2.X(avatarLocals, composer, rowSetLocals)
                            if (composer.O || composer.L() != avatarKeyHash) {
                                A.n_2.t(avatarKeyHash, composer, avatarKeyHash, rowSetKeyHash)
                            }
                            w0.d_2.X(avatarMaterialized, composer, rowSetModifier)
                            // take(1) on an empty name returns an empty string, so a nameless
                            // contact shows an empty avatar instead of throwing; Locale.ROOT keeps
                            // the uppercase independent of the device locale.
                            val initial = contact.name.take(1).uppercase(Locale.ROOT)
                            val contactFont = AppFonts.primary
                            val initialSize = L2.e_2.G(16)
                            val initialWeight = v1.z_2.h
                            s0.v1_2.b(initial, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    q1.H_2(accent, initialSize, initialWeight, contactFont, 0L, 0, 0L, 16777176), composer, 0, 0, 65534)
                            composer.q(true)
                            // The text column holds only the name and the short address, with
                            // c0.j_2.h(2f) in place of the spacing used by the row.
                            val textColumnModifier = c0.V_2.b()
                            val textColumnPolicy = c0.v_2.a(c0.j_2.h(2f), horizontalAlignment, composer, 6)
                            val textKeyHash = composer.P
                            val textLocals = composer.n()
                            val textMaterialized = I0.a_2.d(textColumnModifier, composer)
                            composer.Z()
                            if (composer.O) {
                                composer.m(rowFactory)
                            } else {
                                composer.i0()
                            }
                            w0.d_2.X(textColumnPolicy, composer, rowSetMeasurePolicy)
                            w0.d_2.X(textLocals, composer, rowSetLocals)
                            if (composer.O || composer.L() != textKeyHash) {
                                A.n_2.t(textKeyHash, composer, textKeyHash, rowSetKeyHash)
                            }
                            w0.d_2.X(textMaterialized, composer, rowSetModifier)
                            val name = contact.name
                            val nameSize = L2.e_2.G(15)
                            val nameWeight = v1.z_2.g
                            val nameColor = ThemeColors.textPrimary(composer)
                            s0.v1_2.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                                    q1.H_2(nameColor, nameSize, nameWeight, contactFont, 0L, 0, 0L, 16777176), composer, 0, 3120, 55294)
                            // Shortened address: first 8 and last 6 characters.
                            val shortAddress = address.address.take(8) + "..." + address.address.takeLast(6)
                            // shortAddress overlaps for addresses of 14 characters or fewer: the
                            // 10-character ABCDEFGHIJ becomes ABCDEFGH...EFGHIJ.
                            val addressFont = AppFonts.secondary
                            val addressSize = L2.e_2.G(12)
                            val addressColor = ThemeColors.textTertiary(composer)
                            s0.v1_2.b(shortAddress, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                    q1.H_2(addressColor, addressSize, null, addressFont, 0L, 0, 0L, 16777180), composer, 0, 3072, 57342)
                            composer.q(true)
                            // The icon comes from the address's own networkKey, not from
                            // blockchain, and is drawn at 22f with tint P0.w_2.h.
                            val networkIcon = L2.e_2.Q(address.networkKey.iconResId, composer, 0)
                            val tint = P0.w_2.h
                            s0.E_2.a(networkIcon, null, Z0.c_2.L(androidx.compose.foundation.layout.c_2.i(baseModifier, 22f), i0.e_2.a),
                                    tint, composer, 3120)
                            composer.q(true)
                        }
                        A.n_2.y(composer, false, true, false)
                    }
                    // Pairs with the composer.Z() of the outer column at the top of branch 3, on
                    // both the empty and the list path.
                    composer.q(true)
                }
            }
            4 -> {
                val composer = p2 as w0.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // No callback is built here, unlike branch 1: tertiary is cast straight to the
                    // dismiss action, and secondary is the URL passed to the branch 4 constructor.
                    WalletSheets.tonConnectSheet((primary as AppViewModel).tonConnectManager, secondary as String, isRussian, tertiary as () -> Any?, composer, 0)
                }
            }
            else -> {
                // Reached for any branch outside 0 to 4; primary must be a List, secondary a
                // LinkedHashMap and tertiary a Blockchain, or the casts throw.
                val composer = p2 as w0.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val map = secondary as LinkedHashMap<*, *>
                    val blockchain = tertiary as Blockchain
                    AssetSheets.tokenSheet(primary as List<*>, map, blockchain, isRussian, composer, 0)
                }
            }
        }
    }
}
