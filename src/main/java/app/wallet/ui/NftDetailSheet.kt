/*
 * Draws an NFT detail sheet as one column: a localized title, an image card, a name row,
 * collection and description text, an info card, owner actions, an owner notice, and rows for an
 * error and a subtitle. Each time invoke runs it reads the constructor's w0.U_2 holders through
 * .value, so what appears follows their current values. Link, unlink and renew clicks go to
 * LinkNftAction, UnlinkNftAction or DomainRenewTask objects, which receive the same holders and
 * the view model. An action object is built only when composer.L() returns w0.l_2.a or an input
 * check reports a change. Each composer.Z() call is matched by a later composer.q(true), and each
 * keyed composer.V call by a composer.q(false), whichever branch runs.
 */
package app.wallet.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import s0.v1_2
import s0.w1_2
import s0.x1_2
import app.ui.actions.AppViewModel
import app.wallet.ui.LoadWalletAction as UnlinkNftAction
import app.wallet.ui.WalletAddTask as LinkNftAction

/**
 * isOwner and showLinkAction together gate the action buttons, isLinked picks unlink over link,
 * and isOwner alone gates the notice card. Plain arguments such as image and tintColor are used as
 * given on each run, while the w0.U_2 holders are read fresh through .value.
 */
class NftDetailSheet(
    val isRussian: Boolean,
    val item: NFTItem,
    val isOwner: Boolean,
    val showLinkAction: Boolean,
    val isLinked: Boolean,
    val accountName: String,
    val linkState: w0.U_2<WalletEntity?>,
    val viewModel: AppViewModel,
    val context: Context,
    val navigator: scope.LaunchScope,
    val tintColor: Long,
    val walletAddress: String,
    val image: Bitmap?,
    val view: View,
    val chainName: String,
    val domainExpiry: Int?,
    val isLoading: w0.U_2<String?>,
    val timestamp: Long,
    val isBusy: w0.U_2<Boolean>,
    val linkedState: w0.U_2<String?>,
    val linkedFlag: w0.U_2<Boolean>,
    val errorMessage: w0.U_2<String?>,
    val subtitle: w0.U_2<String?>,
    val expiryState: w0.U_2<Int?>,
    val renewState: w0.U_2<Boolean>,
) : Function3<c0.y_2, w0.o_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: c0.y_2, composer: w0.o_2, flags: Int) {
        // Skips the whole body and calls composer.Q() instead. This happens only when the bits
        // 0x11 of flags equal exactly 16 and composer.C() is true. For example, flags 16 gives 16
        // and 0x11 = 16 and can skip, but flags 17 gives 17 and cannot.
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.Q()
            return
        }
        // Every child below builds its own chain from baseModifier, not from the column's scroll
        // modifier, so width and padding set on the column do not leak into children.
        val baseModifier = I0.l_2.a
        val scrollModifier = androidx.compose.foundation.layout.a_2.k(
            L2.e_2.Y(androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), L2.e_2.T(composer)),
            20f,
            0.0f,
            2
        )
        // largeSize (48f) is shared. It is the fourth padding value on the column and also the
        // size of the category placeholder icon, so changing it moves both.
        val largeSize = 48f
        val columnModifier = androidx.compose.foundation.layout.a_2.m(scrollModifier, 0.0f, 0.0f, 0.0f, largeSize, 7)
        val columnPolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.n()
        val columnMaterialized = I0.a_2.d(columnModifier, composer)
        val nodeFactory = h1.i.b
        // This node sequence repeats for the box, the placeholder, the name row, the error row and
        // the subtitle row: composer.Z(), then m(nodeFactory) when composer.O is true or i0()
        // otherwise, then the four setters.
        composer.Z()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.i0()
        }
        val setMeasurePolicy = h1.i.e
        w0.d_2.X(columnPolicy, composer, setMeasurePolicy)
        val setLocalMap = h1.i.d
        w0.d_2.X(columnLocals, composer, setLocalMap)
        val setKeyHash = h1.i.f
        // setKeyHash is applied only when composer.O is true or composer.L() differs from the
        // value read into columnHash before the node. Otherwise the stored value is left
        // untouched.
        if (composer.O || composer.L() != columnHash) {
            A.n_2.t(columnHash, composer, columnHash, setKeyHash)
        }
        val setModifier = h1.i.c
        w0.d_2.X(columnMaterialized, composer, setModifier)

        // Only isRussian chooses the language, here and for every label below. Any false value
        // gives English.
        val title = if (isRussian) "Детали NFT" else "NFT Detail"
        val typographyLocal = x1_2.a
        // The title style starts from field h of the w1_2 read through composer.l(typographyLocal)
        // and swaps in v1.z_2.g as the weight argument.
        val titleStyle = q1.H_2.a(
            (composer.l(typographyLocal) as w1_2).h, 0L, 0L, v1.z_2.g, null, 0L, 0L, null, null, 16777211
        )
        val titleColor = D.i.W(composer)
        // mediumSize (16f) also sets the gap calls after the image and the description and the
        // error and subtitle icon sizes.
        val mediumSize = 16f
        v1_2.b(
            title, androidx.compose.foundation.layout.a_2.m(baseModifier, 0.0f, 0.0f, 0.0f, mediumSize, 7), titleColor,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528
        )

        // Image card with a soft coloured shadow and rounded corners
        val cardModifier = androidx.compose.foundation.layout.a_2.c(
            androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
        )
        // cardElevation (18f) is reused as the verified badge size in the name row, so changing
        // the shadow also resizes the badge.
        val cardElevation = 18f
        val cornerRadius = 26f
        val cardShape = i0.e_2.b(cornerRadius)
        // The same base colour value feeds both shadow colours, at factor 0.3f for the first and
        // 0.4f for spotColor.
        val spotColor = P0.w_2.c(0.4f, P0.N_2.d(4280169050L))
        val boxModifier = Z0.c_2.L(
            Z4.d_2.V(cardModifier, cardElevation, cardShape, P0.w_2.c(0.3f, P0.N_2.d(4280169050L)), spotColor, 4),
            i0.e_2.b(cornerRadius)
        )
        val centerAlignment = I0.b_2.e
        val boxPolicy = c0.o_2.e(centerAlignment, false)
        val boxHash = composer.P
        val boxLocals = composer.n()
        val boxMaterialized = I0.a_2.d(boxModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.i0()
        }
        w0.d_2.X(boxPolicy, composer, setMeasurePolicy)
        w0.d_2.X(boxLocals, composer, setLocalMap)
        if (composer.O || composer.L() != boxHash) {
            A.n_2.t(boxHash, composer, boxHash, setKeyHash)
        }
        w0.d_2.X(boxMaterialized, composer, setModifier)
        val tint = tintColor
        val bitmap = image
        // The image source is chosen in order. A decoded bitmap wins. Otherwise, a non-null
        // item.imageURL draws s0.I0_2.b in tint. Only when both are missing is the category
        // placeholder drawn, so an item with a URL but no bitmap yet never shows the placeholder.
        if (bitmap != null) {
            composer.V(498524741)
            val imageBitmap = P0.g_2(bitmap)
            val displayName = item.displayName
            val contentScale = f1.i.b
            D.i.i(
                imageBitmap, displayName, androidx.compose.foundation.layout.c_2.c, contentScale, composer, 24960, 232
            )
            composer.q(false)
        } else if (item.imageURL != null) {
            composer.V(498889270)
            s0.I0_2.b(null, tint, 0.0f, 0L, 0, composer, 0, 29)
            composer.q(false)
        } else {
            composer.V(499024833)
            // The placeholder background is the D.i.V colour at factor 0.08f, and its icon below
            // uses tint at 0.4f.
            val placeholderModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c,
                P0.w_2.c(0.08f, D.i.V(composer)),
                P0.N_2.a_3
            )
            val placeholderPolicy = c0.o_2.e(centerAlignment, false)
            val placeholderHash = composer.P
            val placeholderLocals = composer.n()
            val placeholderMaterialized = I0.a_2.d(placeholderModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            w0.d_2.X(placeholderPolicy, composer, setMeasurePolicy)
            w0.d_2.X(placeholderLocals, composer, setLocalMap)
            if (composer.O || composer.L() != placeholderHash) {
                A.n_2.t(placeholderHash, composer, placeholderHash, setKeyHash)
            }
            w0.d_2.X(placeholderMaterialized, composer, setModifier)
            // The placeholder icon depends only on item.category, so two items of one category
            // look the same here.
            val categoryIcon = NftIcons.forCategory(item.category)
            val iconTint = P0.w_2.c(0.4f, tint)
            s0.E_2.b(
                categoryIcon, null, androidx.compose.foundation.layout.c_2.i(baseModifier, largeSize), iconTint,
                composer, 432, 0
            )
            // The placeholder is the only image branch that makes its own node, so it alone calls
            // composer.q(true) before its composer.q(false).
            composer.q(true)
            composer.q(false)
        }
        // Matches the composer.Z() of the image box, after whichever image branch ran.
        composer.q(true)

        c0.c_2.b(androidx.compose.foundation.layout.c_2.e(baseModifier, mediumSize), composer)

        // Name row with an optional verified badge
        val centerVertically = I0.b_2.l
        val rowPolicy = c0.T_2.a(c0.j_2.a, centerVertically, composer, 48)
        val rowHash = composer.P
        val rowLocals = composer.n()
        val rowMaterialized = I0.a_2.d(baseModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.i0()
        }
        w0.d_2.X(rowPolicy, composer, setMeasurePolicy)
        w0.d_2.X(rowLocals, composer, setLocalMap)
        if (composer.O || composer.L() != rowHash) {
            A.n_2.t(rowHash, composer, rowHash, setKeyHash)
        }
        w0.d_2.X(rowMaterialized, composer, setModifier)
        val name = item.displayName
        val fontFamily = f3.b_2.b
        // The name size is built from 24 through L2.e_2.G. The error and subtitle rows use the
        // same call with 12.
        val nameSize = L2.e_2.G(24)
        val nameWeight = v1.z_2.j
        val nameColor = D.i.W(composer)
        v1_2.b(
            name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            q1.H_2(nameColor, nameSize, nameWeight, fontFamily, 0L, 0, 0L, 16777176), composer, 0, 0, 65534
        )
        // The keyed group wraps the badge check itself, so verified and unverified items both make
        // this V call and its closing q(false).
        composer.V(1955795823)
        if (item.isVerified) {
            c0.c_2.b(androidx.compose.foundation.layout.c_2.l(baseModifier, 8f), composer)
            // The Filled.Verified icon is built once and cached
            var verifiedIcon = p0.f_2.h
            if (verifiedIcon == null) {
                val builder = V0.e_2("Filled.Verified", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = V0.G_2.a
                val black = P0.w_2.b
                val fill = P0.W_2(black)
                // The path has two sub-paths, each ended by d(), on the 24 by 24 size given to the
                // builder. One starts at (23, 12), the other at (10.09, 16.72).
                val path = B.u0_2(3, false)
                path.m(23.0f, 12.0f)
                path.l(-2.44f, -2.79f)
                path.l(0.34f, -3.69f)
                path.l(-3.61f, -0.82f)
                path.k(15.4f, 1.5f)
                path.k(12.0f, 2.96f)
                path.k(8.6f, 1.5f)
                path.k(6.71f, 4.69f)
                path.k(3.1f, 5.5f)
                path.k(3.44f, 9.2f)
                path.k(1.0f, 12.0f)
                path.l(2.44f, 2.79f)
                path.l(-0.34f, 3.7f)
                path.l(3.61f, 0.82f)
                path.k(8.6f, 22.5f)
                path.l(3.4f, -1.47f)
                path.l(3.4f, 1.46f)
                path.l(1.89f, -3.19f)
                path.l(3.61f, -0.82f)
                path.l(-0.34f, -3.69f)
                path.k(23.0f, 12.0f)
                path.d()
                path.m(10.09f, 16.72f)
                path.l(-3.8f, -3.81f)
                path.l(1.48f, -1.48f)
                path.l(2.32f, 2.33f)
                path.l(5.85f, -5.87f)
                path.l(1.48f, 1.48f)
                path.k(10.09f, 16.72f)
                path.d()
                V0.e_2.a(builder, path.a, 0, fill)
                verifiedIcon = builder.b()
                p0.f_2.h = verifiedIcon
            }
            val verifiedTint = D.i.R(composer)
            // The content description "Verified" stays English even when isRussian is true.
            s0.E_2.b(
                verifiedIcon, "Verified", androidx.compose.foundation.layout.c_2.i(baseModifier, cardElevation),
                verifiedTint, composer, 432, 0
            )
        }
        composer.q(false)
        composer.q(true)

        val collectionName = item.collectionName
        composer.V(-278624308)
        if (collectionName != null) {
            // The collection line appears only when item.collectionName is non-null, and it uses
            // typography field k with the D.i.V colour.
            val collectionStyle = (composer.l(typographyLocal) as w1_2).k
            val collectionColor = D.i.V(composer)
            v1_2.b(
                collectionName, androidx.compose.foundation.layout.a_2.m(baseModifier, 0.0f, 2f, 0.0f, 0.0f, 13),
                collectionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, collectionStyle,
                composer, 48, 0, 65528
            )
        }
        composer.q(false)
        // A null or empty description is hidden, but text of only spaces still shows.
        val description = item.description?.takeIf { it.isNotEmpty() }
        composer.V(-278612591)
        if (description != null) {
            val descriptionStyle = (composer.l(typographyLocal) as w1_2).l
            val descriptionColor = D.i.X(composer)
            v1_2.b(
                description, androidx.compose.foundation.layout.a_2.m(baseModifier, 0.0f, 8f, 0.0f, 0.0f, 13),
                descriptionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                composer, 48, 0, 65528
            )
        }
        composer.q(false)

        c0.c_2.b(androidx.compose.foundation.layout.c_2.e(baseModifier, mediumSize), composer)

        // cardPadding (14f) is shared by the info card and the owner notice card.
        val cardPadding = 14f
        // NftInfoCard receives the isLoading, isBusy and linkedState holders and the timestamp,
        // and reads them itself, not through this sheet.
        Z0.c_2.g(
            null,
            cardPadding,
            E0.h_2.b(
                1167832944,
                NftInfoCard(
                    isRussian, item, context, view, chainName, domainExpiry, showLinkAction, isLoading, timestamp,
                    isBusy, linkedState
                ),
                composer
            ),
            composer,
            432,
            1
        )
        // itemSpacing (12f) separates the info card from the actions and comes before the error
        // and subtitle rows.
        val itemSpacing = 12f
        c0.c_2.b(androidx.compose.foundation.layout.c_2.e(baseModifier, itemSpacing), composer)

        composer.V(-278381849)
        // While isBusy.value is true no action button shows, even for the owner. The domain renew
        // button is nested here too.
        if (isOwner && showLinkAction && !isBusy.value) {
            val empty = w0.l_2.a
            if (isLinked) {
                composer.V(-39905205)
                val icon = p0.e_2.l()
                // Only the English label changes the case of the first character. For example,
                // accountName "main" gives "Unlink Main", and an empty name gives "Unlink " with a
                // trailing space.
                val label = if (isRussian) {
                    "Отвязать $accountName"
                } else {
                    "Unlink " + accountName.replaceFirstChar { it.uppercase() }
                }
                val labelColor = D.i.Z(composer)
                val inProgress = linkedFlag.value
                composer.V(-278369197)
                // The check uses or, not ||, so every comparison call runs on each pass, in this
                // order. It does not stop at the first true. A new captured input must be added
                // here to rebuild the action when it changes.
                val invalid = composer.g(linkState) or composer.g(item) or composer.i(viewModel) or
                    composer.h(isRussian) or composer.g(accountName) or composer.i(context) or composer.i(navigator)
                // If nothing changed and the slot is filled, the UnlinkNftAction from an earlier
                // run is reused, with the holders it captured then.
                var onClick = composer.L()
                if (invalid || onClick === empty) {
                    onClick = UnlinkNftAction(
                        item, viewModel, isRussian, accountName, context, navigator, linkState, linkedFlag,
                        errorMessage, linkedState, subtitle
                    )
                    composer.f0(onClick)
                }
                // This cast is what the UNCHECKED_CAST suppression on invoke covers. The slot must
                // hold a () -> Unit.
                val action = onClick as () -> Unit
                composer.q(false)
                // The unlink button takes the D.i.Z colour, while the link and renew buttons take
                // tint. All three show linkedFlag.value as their progress flag.
                com.google.crypto.tink.shaded.protobuf.o0.e(icon, label, labelColor, inProgress, action, composer, 0)
                composer.q(false)
            } else {
                composer.V(-38627075)
                val icon = p0.d_2.n()
                val label = if (isRussian) {
                    "Привязать $accountName"
                } else {
                    "Link " + accountName.replaceFirstChar { it.uppercase() }
                }
                val inProgress = linkedFlag.value
                composer.V(-278328742)
                val invalid = composer.g(linkState) or composer.g(item) or composer.i(viewModel) or
                    composer.h(isRussian) or composer.g(accountName) or composer.i(context) or composer.i(navigator)
                // Only the link path adds walletAddress to the check, because only LinkNftAction
                // receives it.
                val invalidWithAddress = invalid or composer.g(walletAddress)
                var onClick = composer.L()
                if (invalidWithAddress || onClick === empty) {
                    onClick = LinkNftAction(
                        item, viewModel, isRussian, accountName, context, navigator, linkState, linkedFlag,
                        errorMessage, walletAddress, linkedState, subtitle
                    )
                    composer.f0(onClick)
                }
                val action = onClick as () -> Unit
                composer.q(false)
                com.google.crypto.tink.shaded.protobuf.o0.e(icon, label, tint, inProgress, action, composer, 0)
                composer.q(false)
            }

            composer.V(-278298655)
            // Renew appears only for DOMAIN items whose expiryState.value is non-null, and only
            // inside the owner, showLinkAction and not-busy gate above.
            if (item.category == NFTCategory.DOMAIN) {
                val expiryState = this.expiryState
                if (expiryState.value != null) {
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.e(baseModifier, 8f), composer)
                    val icon = p0.a_2.i()
                    val label = if (isRussian) "Продлить домен" else "Renew Domain"
                    val inProgress = linkedFlag.value
                    composer.V(-278285551)
                    val invalid = composer.g(linkState) or composer.g(item) or composer.i(viewModel) or
                        // accountName is left out of this check because DomainRenewTask is not
                        // given it.
                        composer.h(isRussian) or composer.i(context) or composer.i(navigator)
                    var onClick = composer.L()
                    if (invalid || onClick === empty) {
                        onClick = DomainRenewTask(
                            item, viewModel, isRussian, context, navigator, linkState, linkedFlag, errorMessage,
                            expiryState, subtitle
                        )
                        composer.f0(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.q(false)
                    com.google.crypto.tink.shaded.protobuf.o0.e(icon, label, tint, inProgress, action, composer, 0)
                }
            }
            composer.q(false)
            // This trailing 8f gap follows the buttons in every branch that reaches it.
            c0.c_2.b(androidx.compose.foundation.layout.c_2.e(baseModifier, 8f), composer)
        }
        composer.q(false)

        composer.V(-278254399)
        // The notice card depends on isOwner alone, so it still shows while isBusy is true or
        // showLinkAction is false.
        if (isOwner) {
            Z0.c_2.g(
                null,
                cardPadding,
                E0.h_2.b(-1589630398, NftNoticeContent(renewState, isRussian, 0), composer),
                composer,
                432,
                1
            )
        }
        composer.q(false)

        val errorText = errorMessage.value
        composer.V(-278219933)
        // The error row and the subtitle row are independent. Both can show at once, with the
        // error row first.
        if (errorText != null) {
            c0.c_2.b(androidx.compose.foundation.layout.c_2.e(baseModifier, itemSpacing), composer)
            val errorRowPolicy = c0.T_2.a(c0.j_2.h(8f), centerVertically, composer, 54)
            val errorRowHash = composer.P
            val errorRowLocals = composer.n()
            val errorRowMaterialized = I0.a_2.d(baseModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            w0.d_2.X(errorRowPolicy, composer, setMeasurePolicy)
            w0.d_2.X(errorRowLocals, composer, setLocalMap)
            if (composer.O || composer.L() != errorRowHash) {
                A.n_2.t(errorRowHash, composer, errorRowHash, setKeyHash)
            }
            w0.d_2.X(errorRowMaterialized, composer, setModifier)
            // The Filled.Error icon is built once and cached
            var errorIcon = p0.d_2.c
            if (errorIcon == null) {
                val builder = V0.e_2("Filled.Error", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = V0.G_2.a
                val black = P0.w_2.b
                val fill = P0.W_2(black)
                // The path has three sub-paths, each ended by d(). They start at (12, 2), (13, 17)
                // and (13, 13), and it is cached in p0.d_2.c the same way as the verified icon.
                val path = org.bouncycastle.jcajce.provider.digest.a_2.a(12.0f, 2.0f)
                path.f(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.o(4.48f, 10.0f, 10.0f, 10.0f)
                path.o(10.0f, -4.48f, 10.0f, -10.0f)
                path.n(17.52f, 2.0f, 12.0f, 2.0f)
                path.d()
                path.m(13.0f, 17.0f)
                path.j(-2.0f)
                path.s(-2.0f)
                path.j(2.0f)
                path.s(2.0f)
                path.d()
                path.m(13.0f, 13.0f)
                path.j(-2.0f)
                path.k(11.0f, 7.0f)
                path.j(2.0f)
                path.s(6.0f)
                path.d()
                V0.e_2.a(builder, path.a, 0, fill)
                errorIcon = builder.b()
                p0.d_2.c = errorIcon
            }
            // The D.i.Q colour is read twice, once for the icon and once for the text, so both
            // always match.
            val errorColor = D.i.Q(composer)
            s0.E_2.b(
                errorIcon, null, androidx.compose.foundation.layout.c_2.i(baseModifier, mediumSize), errorColor,
                composer, 432, 0
            )
            val smallSize = L2.e_2.G(12)
            // The error and subtitle rows build the same 12-based small style separately, so a
            // change to one does not reach the other.
            val smallStyle = q1.H_2(0L, smallSize, null, fontFamily, 0L, 0, 0L, 16777181)
            v1_2.b(
                errorText, null, D.i.Q(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                smallStyle, composer, 0, 0, 65530
            )
            composer.q(true)
        }
        composer.q(false)

        val subtitleText = subtitle.value
        composer.V(-278201103)
        if (subtitleText != null) {
            c0.c_2.b(androidx.compose.foundation.layout.c_2.e(baseModifier, itemSpacing), composer)
            val subtitleRowPolicy = c0.T_2.a(c0.j_2.h(8f), centerVertically, composer, 54)
            val subtitleRowHash = composer.P
            val subtitleRowLocals = composer.n()
            val subtitleRowMaterialized = I0.a_2.d(baseModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            w0.d_2.X(subtitleRowPolicy, composer, setMeasurePolicy)
            w0.d_2.X(subtitleRowLocals, composer, setLocalMap)
            if (composer.O || composer.L() != subtitleRowHash) {
                A.n_2.t(subtitleRowHash, composer, subtitleRowHash, setKeyHash)
            }
            w0.d_2.X(subtitleRowMaterialized, composer, setModifier)
            // The subtitle icon and text both take the D.i.U colour, and the row shares the error
            // row's 8f spacing and mediumSize icon size.
            val subtitleIcon = p0.e_2.h()
            val subtitleColor = D.i.U(composer)
            s0.E_2.b(
                subtitleIcon, null, androidx.compose.foundation.layout.c_2.i(baseModifier, mediumSize), subtitleColor,
                composer, 432, 0
            )
            val smallSize = L2.e_2.G(12)
            val smallStyle = q1.H_2(0L, smallSize, null, fontFamily, 0L, 0, 0L, 16777181)
            v1_2.b(
                subtitleText, null, D.i.U(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                smallStyle, composer, 0, 0, 65530
            )
            composer.q(true)
        }
        composer.q(false)
        // Matches the composer.Z() of the outer column, made before the title.
        composer.q(true)
    }
}
