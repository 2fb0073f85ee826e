/*
 * Renders a vertical list of wallet actions. Switch Wallet, Add Wallet and Address Book always
 * appear, Backup and Private Key appear only when their flags are set, and Delete Current Wallet
 * comes last. The class is a two-argument function object: invoke receives a composer and an
 * integer of change flags, and it either skips all work or sets up a layout node and then emits
 * each item through BitcoinAddressDeriver.B. Each item gets an icon, a label chosen by the russian
 * flag, and a click handler. A handler is read back from the composer and built only when that
 * read yields the w0.l_2.a marker, or, for the last three items, when a check on six inputs
 * reports true. Three icons are built lazily and kept in static fields of p0.i.
 */
package app.wallet.ui3

import android.content.Context
import app.briveno.wallet.core.services.WalletService
import app.ui.actions.AppViewModel
import app.wallet.query.WalletRepository
import browser.ResetStateAction as StatePairAction
import app.wallet.ui4.ResetFlagAction as StateAction
import menu.BitcoinAddressDeriver
import theme.BrowserUi
import util.HashUtil

// The dropdown menu content with the wallet actions
class WalletSwitchContent(
    val russian: Boolean,
    val showBackup: Boolean,
    val context: Context,
    val walletState: w0.U_2<*>,
    val navigator: I4.x,
    val walletViewModel: WalletRepository,
    val walletStore: AppViewModel,
    val showPrivateKey: Boolean,
    val selectedWalletState: w0.U_2<*>,
    val walletListState: w0.U_2<*>,
    val addressBookState: w0.U_2<*>,
    val walletService: WalletService,
    val backupState: w0.U_2<*>,
    val privateKeyState: w0.U_2<*>,
    val deleteState: w0.U_2<*>,
    val addWalletState: w0.U_2<*>,
    val settingsState: w0.U_2<*>,
    val rememberedState: w0.U_2<*>,
    val dialogState: w0.U_2<*>,
    val themeState: w0.U_2<*>,
) : (Any?, Any?) -> Any? {
    /**
     * Both arguments arrive untyped. The first must be a w0.o_2 and the second a Number, or the
     * casts below throw ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as w0.o_2
        // Only the low two bits are tested for skipping. For example, flags of 6 give 6 and 3 = 2,
        // so the body may be skipped if C() also returns true, while flags of 0, 1 or 3 always run
        // the full body.
        val i = (changedArg as Number).toInt()
        // Skip the whole group when nothing changed and skipping is allowed
        if ((i and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val modifier = I0.l_2.a
            val modifier2 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)

            val columnMeasurePolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)

            // Read once before the node is set up. The value is compared with L() in the check
            // below and passed twice to HashUtil.t.
            val currentCompositeKeyHash = composer.P
            val applier = composer.n()

            val modifier3 = I0.a_2.d(modifier2, composer)

            val effect = h1.i.b

            // Create the layout node when inserting, otherwise reuse the existing one
            composer.Z()
            if (composer.O) {
                composer.m(effect)
            } else {
                composer.i0()
            }

            // Each X call pairs one value with a different h1.i field: the measure policy with e,
            // the applier with d and modifier3 with c. The hash goes through HashUtil.t with f
            // instead.
            w0.d_2.X(columnMeasurePolicy, composer, h1.i.e)

            w0.d_2.X(applier, composer, h1.i.d)

            // HashUtil.t runs when O is true or when L() returns a value other than the hash read
            // earlier; otherwise it is skipped.
            if (composer.O || composer.L() != currentCompositeKeyHash) {
                HashUtil.t(currentCompositeKeyHash, composer, currentCompositeKeyHash, h1.i.f)
            }

            w0.d_2.X(modifier3, composer, h1.i.c)

            val myWalletIcon = p0.a_2.j()
            // The russian flag alone picks between the Russian and English text for every label in
            // this menu.
            val myWalletLabel = if (russian) "Переключить кошелёк" else "Switch Wallet"

            // Remembered click handlers are created once and kept in the slot table
            composer.V(773780603)
            var myWalletClickHandler = composer.L()
            val empty = w0.l_2.a
            // This is an identity check against the w0.l_2.a marker, and no input is checked
            // alongside it. A later change to selectedWalletState or walletListState therefore
            // does not rebuild this handler once one is stored.
            if (myWalletClickHandler === empty) {
                // Switch Wallet and Add Wallet both build StatePairAction over the same two
                // states. Only the integer differs: 12 here and 13 for Add Wallet.
                myWalletClickHandler = StatePairAction(selectedWalletState, walletListState, 12)
                composer.f0(myWalletClickHandler)
            }
            composer.q(false)
            BitcoinAddressDeriver.B(
                myWalletIcon,
                myWalletLabel,
                null,
                0L,
                0L,
                myWalletClickHandler as () -> Unit,
                composer,
                196608,
                28
            )

            // C(0, composer) sits between consecutive items. For Backup and Private Key it is
            // inside the if, so a hidden item also drops its preceding call.
            BitcoinAddressDeriver.C(0, composer)

            val addWalletIcon = A4.a_2.q()
            val addWalletLabel = if (russian) "Добавить кошелёк" else "Add Wallet"

            composer.V(773791706)
            var addWalletClickHandler = composer.L()
            if (addWalletClickHandler === empty) {
                addWalletClickHandler = StatePairAction(selectedWalletState, walletListState, 13)
                composer.f0(addWalletClickHandler)
            }
            composer.q(false)
            BitcoinAddressDeriver.B(
                addWalletIcon,
                addWalletLabel,
                null,
                0L,
                0L,
                addWalletClickHandler as () -> Unit,
                composer,
                196608,
                28
            )

            BitcoinAddressDeriver.C(0, composer)

            val addressBookIcon = p0.d_2.k()
            val addressBookLabel = if (russian) "Адресная книга" else "Address Book"

            composer.V(773802075)
            var addressBookClickHandler = composer.L()
            if (addressBookClickHandler === empty) {
                // Address Book uses StateAction over addressBookState with 5 and follows the same
                // build-once rule as the two handlers above.
                addressBookClickHandler = StateAction(addressBookState, 5)
                composer.f0(addressBookClickHandler)
            }
            composer.q(false)
            BitcoinAddressDeriver.B(
                addressBookIcon,
                addressBookLabel,
                null,
                0L,
                0L,
                addressBookClickHandler as () -> Unit,
                composer,
                196608,
                28
            )

            // The group is opened before the if and closed by q(false) after it. V and q therefore
            // stay paired whether or not Backup is shown.
            composer.V(773807779)

            if (showBackup) {
                BitcoinAddressDeriver.C(0, composer)

                // The icon is stored in the static p0.i.g. While it is null, the vector is built
                // from the path list on a 24 by 24 viewport and written back, so later passes skip
                // the build.
                var backupIcon = p0.i.g
                if (backupIcon == null) {
                    val builder = V0.e_2("Filled.Shield", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = V0.G_2.a
                    val fill = P0.W_2(P0.w_2.b)
                    val path = arrayListOf(
                        V0.n_2(12.0f, 1.0f),
                        V0.m_2(3.0f, 5.0f),
                        V0.z_2(6.0f),
                        V0.s_2(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f),
                        V0.s_2(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f),
                        V0.A_2(5.0f),
                        V0.u_2(-9.0f, -4.0f),
                        V0.j_2.c
                    )
                    V0.e_2.a(builder, path, 0, fill)
                    backupIcon = builder.b()
                    p0.i.g = backupIcon
                }

                val backupLabel = if (russian) "Резервная копия" else "Backup"

                composer.V(773815675)
                // Kotlin's or on Booleans does not short-circuit, so all six checks run on every
                // pass even after one returns true. walletService and the eight state fields other
                // than walletState are not checked, so a change in only those keeps the stored
                // handler.
                val backupChanged = composer.i(context) or composer.g(walletState) or composer.h(russian) or
                    composer.i(navigator) or composer.i(walletViewModel) or composer.i(walletStore)
                var backupClickHandler = composer.L()
                // A rebuild happens on the marker or on any true check. For example, if only
                // i(navigator) is true, a new WalletActionHandler is still built with all sixteen
                // arguments read again.
                if (backupChanged || backupClickHandler === empty) {
                    // The leading 1 is the only argument that differs among the three
                    // WalletActionHandler constructions: Private Key passes 2 and Delete passes 3,
                    // and all other arguments are identical.
                    backupClickHandler = WalletActionHandler(
                        1,
                        navigator,
                        walletStore,
                        walletViewModel,
                        context,
                        walletService,
                        walletState,
                        backupState,
                        privateKeyState,
                        deleteState,
                        addWalletState,
                        settingsState,
                        rememberedState,
                        dialogState,
                        themeState,
                        russian
                    )
                    composer.f0(backupClickHandler)
                }
                composer.q(false)
                BitcoinAddressDeriver.B(
                    backupIcon,
                    backupLabel,
                    null,
                    0L,
                    0L,
                    backupClickHandler as () -> Unit,
                    composer,
                    0,
                    28
                )
            }
            composer.q(false)

            // This uses the same V and q(false) bracketing as Backup, keeping the pairing intact
            // when showPrivateKey is false.
            composer.V(773818534)
            if (showPrivateKey) {
                BitcoinAddressDeriver.C(0, composer)

                // This uses the same lazy pattern with p0.i.h. Here the path is assembled through
                // calls on the object returned by org.bouncycastle.jcajce.provider.digest.a_2.a,
                // and its field a is what reaches V0.e_2.a.
                var privateKeyIcon = p0.i.h
                if (privateKeyIcon == null) {
                    val builder = V0.e_2("Filled.VpnKey", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = V0.G_2.a
                    val fill = P0.W_2(P0.w_2.b)
                    val path = org.bouncycastle.jcajce.provider.digest.a_2.a(12.65f, 10.0f)
                    path.f(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f)
                    path.g(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f)
                    path.o(2.69f, 6.0f, 6.0f, 6.0f)
                    path.g(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f)
                    path.i(17.0f)
                    path.s(4.0f)
                    path.j(4.0f)
                    path.s(-4.0f)
                    path.j(2.0f)
                    path.s(-4.0f)
                    path.i(12.65f)
                    path.d()
                    path.m(7.0f, 14.0f)
                    path.g(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    path.o(0.9f, -2.0f, 2.0f, -2.0f)
                    path.o(2.0f, 0.9f, 2.0f, 2.0f)
                    path.o(-0.9f, 2.0f, -2.0f, 2.0f)
                    path.d()
                    V0.e_2.a(builder, path.a, 0, fill)
                    privateKeyIcon = builder.b()
                    p0.i.h = privateKeyIcon
                }

                val privateKeyLabel = if (russian) "Приватный ключ" else "Private Key"

                composer.V(773826554)
                // These are the same six checks as for Backup, evaluated again for this item, so
                // each item's stored handler is replaced independently of the others.
                val privateKeyChanged = composer.i(context) or composer.g(walletState) or composer.h(russian) or
                    composer.i(navigator) or composer.i(walletViewModel) or composer.i(walletStore)
                var privateKeyClickHandler = composer.L()
                if (privateKeyChanged || privateKeyClickHandler === empty) {
                    privateKeyClickHandler = WalletActionHandler(
                        2,
                        navigator,
                        walletStore,
                        walletViewModel,
                        context,
                        walletService,
                        walletState,
                        backupState,
                        privateKeyState,
                        deleteState,
                        addWalletState,
                        settingsState,
                        rememberedState,
                        dialogState,
                        themeState,
                        russian
                    )
                    composer.f0(privateKeyClickHandler)
                }
                composer.q(false)
                BitcoinAddressDeriver.B(
                    privateKeyIcon,
                    privateKeyLabel,
                    null,
                    0L,
                    0L,
                    privateKeyClickHandler as () -> Unit,
                    composer,
                    0,
                    28
                )
            }
            composer.q(false)

            // Delete Current Wallet has no visibility flag, so this C call and the item itself
            // always run on the full path.
            BitcoinAddressDeriver.C(0, composer)
            // This is the same lazy build as the other icons, cached in p0.i.b, with the path
            // ending in two closed subpaths.
            var deleteIcon = p0.i.b
            if (deleteIcon == null) {
                val builder = V0.e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = V0.G_2.a
                val fill = P0.W_2(P0.w_2.b)
                val path = org.bouncycastle.jcajce.provider.digest.a_2.a(6.0f, 19.0f)
                path.g(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.j(8.0f)
                path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.r(7.0f)
                path.i(6.0f)
                path.s(12.0f)
                path.d()
                path.m(19.0f, 4.0f)
                path.j(-3.5f)
                path.l(-1.0f, -1.0f)
                path.j(-5.0f)
                path.l(-1.0f, 1.0f)
                path.i(5.0f)
                path.s(2.0f)
                path.j(14.0f)
                path.r(4.0f)
                path.d()
                V0.e_2.a(builder, path.a, 0, fill)
                deleteIcon = builder.b()
                p0.i.b = deleteIcon
            }

            val deleteLabel = if (russian) "Удалить текущий кошелёк" else "Delete Current Wallet"
            val textColor = BrowserUi.getBackgroundColor(composer)
            val backgroundColor = BrowserUi.getBackgroundColor(composer)

            composer.V(773841277)
            val deleteChanged = composer.i(context) or composer.g(walletState) or composer.h(russian) or
                composer.i(navigator) or composer.i(walletViewModel) or composer.i(walletStore)
            var deleteClickHandler = composer.L()
            if (deleteChanged || deleteClickHandler === empty) {
                // The construction passes 3 and is otherwise the same as the Backup and Private
                // Key handlers, including the six-check rebuild rule above.
                deleteClickHandler = WalletActionHandler(
                    3,
                    navigator,
                    walletStore,
                    walletViewModel,
                    context,
                    walletService,
                    walletState,
                    backupState,
                    privateKeyState,
                    deleteState,
                    addWalletState,
                    settingsState,
                    rememberedState,
                    dialogState,
                    themeState,
                    russian
                )
                composer.f0(deleteClickHandler)
            }
            composer.q(false)

            // Delete is the only item that passes colour values in place of 0L, and its last
            // argument is 4 rather than 28.
            BitcoinAddressDeriver.B(
                deleteIcon,
                deleteLabel,
                null,
                textColor,
                backgroundColor,
                deleteClickHandler as () -> Unit,
                composer,
                0,
                4
            )

            // This is the only q call with true. It comes last, after every q(false) has closed
            // its own V group.
            composer.q(true)
        }
        // Unit is returned on both the skip path and the full path.
        return Unit
    }
}
