/*
 * Renders the avatar sheet as one column whose contents depend on bitmapState. With no bitmap it
 * shows an icon placeholder, a title, a choose-photo button and a cancel text. With a bitmap it
 * shows a titled preview that takes gestures, a zoom row of minus icon, slider and plus icon, and
 * a row with another-photo and save buttons. The zoomState and offsetState holders go to the
 * gesture handler, the draw callback, the zoom controls and ThumbnailSaver alike. Each callback
 * object is kept in the composer and rebuilt only when the inputs checked for it change.
 */
package app.wallet.ui3

import android.content.Context
import android.graphics.Bitmap
import common.CallbackAction
import w0.f
import lambdas.BitmapStateCallback
import app.ui.actions.ProgressAdjustAction as FloatStateAction
import lambdas.FloatStateCallback
import s0.b1_2
import s0.j1
import s0.v1_2

/**
 * Content of the avatar bottom sheet: either a prompt to pick a photo, or a preview
 * that can be dragged and zoomed before saving.
 */
class AvatarSheetContent(
    @JvmField val isRussian: Boolean,
    @JvmField val pickerLauncher: c.h_2,
    @JvmField val onCancel: y4.a_2,
    @JvmField val density: C1.b_2,
    @JvmField val bitmapState: w0.U_2<Any?>,
    @JvmField val zoomState: w0.X_2,
    @JvmField val offsetState: w0.U_2<Any?>,
    @JvmField val context: Context,
    @JvmField val profileId: String,
    @JvmField val onSave: y4.c_2,
) : y4.f_2 {

    /**
     * Returns l4.q_2.a on both paths. composerArg must be a w0.o_2 and changedArg a Number, or the
     * casts at the top throw ClassCastException.
     */
    override fun b(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as w0.o_2
        val changed = (changedArg as Number).toInt()
        // Only bits 0x01 and 0x10 of changed are tested. For changed 16 the mask gives 16, so when
        // composer.C() is also true the whole body is skipped through composer.Q(). For changed 17
        // the mask gives 17, and the content is always built. Because of &&, composer.C() is only
        // called when the mask matches.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val modifier = I0.l_2.a
            val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            // horizontalPadding is reused as the side padding of the column, the spacer above the
            // choose button and the horizontal padding of the cancel text, so changing it moves
            // all three.
            val horizontalPadding = 20f
            val columnModifier = c0.c_2.g(
                androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.a_2.k(fullWidth, horizontalPadding, 0.0f, 2),
                    0.0f, 0.0f, 0.0f, 28f, 7
                )
            )
            val centerHorizontally = I0.b_2.p
            val columnPolicy = c0.v_2.a(c0.j_2.c, centerHorizontally, composer, 48)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = I0.a_2.d(columnModifier, composer)
            // nodeFactory and the four setter handles from h1.i are taken once here and reused by
            // every layout node below, each of which repeats the same hash, locals and Z/m/i0
            // sequence.
            val nodeFactory = h1.i.b
            // Emit the layout node, then apply its policy, locals, hash and modifier.
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = h1.i.e
            w0.d_2.X(columnPolicy, composer, setMeasurePolicy)
            val setLocals = h1.i.d
            w0.d_2.X(columnLocals, composer, setLocals)
            val setHash = h1.i.f
            // The hash setter runs only when composer.O is true or the value read by composer.L()
            // differs from columnHash. Every later node repeats this check with its own hash.
            if (composer.O || composer.L() != columnHash) {
                A.n_2.t(columnHash, composer, columnHash, setHash)
            }
            val setModifier = h1.i.c
            w0.d_2.X(columnMaterialized, composer, setModifier)
            // A value in bitmapState that is neither null nor a Bitmap makes this cast throw
            // ClassCastException. Null selects the placeholder branch.
            val bitmap = bitmapState.value as Bitmap?
            val center = I0.b_2.e
            // empty is the marker compared against what composer.L() returns. Every cached
            // callback below is built when it sees this marker.
            val empty = w0.l_2.a
            // The same shape is used for the placeholder background and for the preview
            // background.
            val shape = P0.N_2.a_3
            if (bitmap == null) {
                // Each composer.V(key) in this method is closed by a later composer.q(false), and
                // each node started with composer.Z() is closed by a composer.q(true). Both
                // branches keep these counts balanced, so any element added or removed must keep
                // its pair.
                composer.V(-1948010153)
                val placeholderModifier = Z0.c_2.L(
                    androidx.compose.foundation.layout.c_2.i(
                        androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 6f, 0.0f, 0.0f, 13),
                        72f
                    ),
                    i0.e_2.b(22f)
                )
                val accent = f3.c_2.a
                val placeholderBackground =
                    androidx.compose.foundation.a_2.b(placeholderModifier, P0.w_2.c(0.12f, accent), shape)
                val placeholderPolicy = c0.o_2.e(center, false)
                val placeholderHash = composer.P
                val placeholderLocals = composer.n()
                val placeholderMaterialized = I0.a_2.d(placeholderBackground, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                w0.d_2.X(placeholderPolicy, composer, setMeasurePolicy)
                w0.d_2.X(placeholderLocals, composer, setLocals)
                if (composer.O || composer.L() != placeholderHash) {
                    A.n_2.t(placeholderHash, composer, placeholderHash, setHash)
                }
                w0.d_2.X(placeholderMaterialized, composer, setModifier)
                s0.E_2.b(
                    p0.g_2.h(), null, androidx.compose.foundation.layout.c_2.i(modifier, 26f), accent,
                    composer, 3504, 0
                )
                // Closes the placeholder node, so the spacer and title that follow are its
                // siblings in the column, not its children.
                composer.q(true)
                c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 16f), composer)
                val title = if (isRussian) "Выберите фото для аватара" else "Pick a photo for your avatar"
                val fontFamily = f3.b_2.b
                val titleSize = L2.e_2.G(15)
                val titleWeight = v1.z_2.h
                val titleColor = D.i.W(composer)
                val titleStyle = q1.H_2(titleColor, titleSize, titleWeight, fontFamily, 0L, 0, 0L, 16777176)
                v1_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 0, 0, 65534
                )
                c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, horizontalPadding), composer)
                val chooseLabel = if (isRussian) "Выбрать фото" else "Choose photo"
                composer.V(214287165)
                // pickAction is rebuilt when composer.i(pickerLauncher) is true or the read value
                // is empty. Otherwise the LauncherAction from an earlier composition is reused
                // together with the launcher it holds. The int 0 here and 1 for the another-photo
                // button are the only difference between the two LauncherAction objects.
                val launcherChanged = composer.i(pickerLauncher)
                var pickAction = composer.L()
                if (launcherChanged || pickAction === empty) {
                    pickAction = LauncherAction(pickerLauncher, 0)
                    composer.f0(pickAction)
                }
                val onPick = pickAction as y4.a_2
                composer.q(false)
                Z0.c_2.p(
                    chooseLabel, onPick, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), false, false,
                    composer, 384, 24
                )
                c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10f), composer)
                val cancelLabel = if (isRussian) "Отмена" else "Cancel"
                val cancelSize = L2.e_2.G(15)
                val cancelWeight = v1.z_2.g
                val cancelColor = D.i.X(composer)
                val cancelStyle = q1.H_2(cancelColor, cancelSize, cancelWeight, fontFamily, 0L, 0, 0L, 16777176)
                composer.V(214301498)
                // The cancel callback is wrapped in CallbackAction and rebuilt only when
                // composer.g(onCancel) is true or the slot holds empty.
                val cancelChanged = composer.g(onCancel)
                var cancelAction = composer.L()
                if (cancelChanged || cancelAction === empty) {
                    cancelAction = CallbackAction(onCancel, 0)
                    composer.f0(cancelAction)
                }
                val onCancelClick = cancelAction as y4.a_2
                composer.q(false)
                // Cancel is plain text made clickable with onCancelClick and padded by
                // horizontalPadding and 8f, not a button like the choose action.
                v1_2.b(
                    cancelLabel,
                    androidx.compose.foundation.layout.a_2.j(
                        Z0.c_2.Z(modifier, false, null, onCancelClick, 3), horizontalPadding, 8f
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    cancelStyle, composer, 0, 0, 65532
                )
                // Ends the group opened with key -1948010153.
                composer.q(false)
            } else {
                composer.V(-1946288537)
                val title = if (isRussian) "Аватар профиля" else "Profile avatar"
                // fontFamily is declared again because the placeholder branch's value is out of
                // scope here. The another-photo label further down reuses this one.
                val fontFamily = f3.b_2.b
                val titleSize = L2.e_2.G(18)
                val titleWeight = v1.z_2.h
                val titleColor = D.i.W(composer)
                v1_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    q1.H_2(titleColor, titleSize, titleWeight, fontFamily, 0L, 0, 0L, 16777176), composer, 0, 0, 65534
                )
                // smallGap is both the spacer under the title and the horizontal padding of the
                // zoom row.
                val smallGap = 4f
                c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer)
                val hint = if (isRussian) "Перетащите и масштабируйте" else "Drag and zoom"
                val hintSize = L2.e_2.G(12)
                val hintWeight = v1.z_2.f
                val hintColor = D.i.X(composer)
                v1_2.b(
                    hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    q1.H_2(hintColor, hintSize, hintWeight, fontFamily, 0L, 0, 0L, 16777176), composer, 0, 0, 65534
                )
                c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 16f), composer)
                val previewSize = 250f
                // previewSizePx comes from the same 250f that sizes the preview box. It is passed
                // to ThumbnailSaver and is one of that action's change checks, so a different
                // density result rebuilds the save action.
                val previewSizePx = density.C(previewSize)
                val previewModifier = androidx.compose.foundation.a_2.b(
                    Z0.c_2.L(androidx.compose.foundation.layout.c_2.i(modifier, previewSize), i0.e_2.b(24f)),
                    P0.N_2.d(4278915358L),
                    shape
                )
                composer.V(214340045)
                // The gesture handler has no change check and is built only when the slot is
                // empty. It keeps the zoomState and offsetState it was first built with.
                var gesture = composer.L()
                if (gesture === empty) {
                    gesture = CollectCoroutine(zoomState, offsetState)
                    composer.f0(gesture)
                }
                val onGesture = gesture as y4.e_2
                composer.q(false)
                // gestureModifier is built from previewModifier, bitmap and onGesture, and it
                // becomes the modifier of the preview node below.
                val gestureModifier = b1.x.a(previewModifier, bitmap, onGesture)
                val previewPolicy = c0.o_2.e(I0.b_2.a, false)
                val previewHash = composer.P
                val previewLocals = composer.n()
                val previewMaterialized = I0.a_2.d(gestureModifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                w0.d_2.X(previewPolicy, composer, setMeasurePolicy)
                w0.d_2.X(previewLocals, composer, setLocals)
                if (composer.O || composer.L() != previewHash) {
                    A.n_2.t(previewHash, composer, previewHash, setHash)
                }
                w0.d_2.X(previewMaterialized, composer, setModifier)
                val matchParent = androidx.compose.foundation.layout.b_2.a.b()
                composer.V(-1570039320)
                // onDraw is rebuilt only when the bitmap changes. zoomState and offsetState are
                // passed to it but are not part of the check.
                val bitmapChanged = composer.i(bitmap)
                var draw = composer.L()
                if (bitmapChanged || draw === empty) {
                    draw = BitmapStateCallback(bitmap, zoomState, offsetState, 6)
                    composer.f0(draw)
                }
                val onDraw = draw as y4.c_2
                composer.q(false)
                z.c_2.b(matchParent, onDraw, composer, 0)
                // Closes the preview node before the zoom row, so the row sits below the preview
                // in the column.
                composer.q(true)
                val sectionGap = 18f
                c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer)
                val zoomRowModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), smallGap, 0.0f, 2
                )
                val centerVertically = I0.b_2.l
                val zoomRowPolicy = c0.T_2.a(c0.j_2.h(12f), centerVertically, composer, 54)
                val zoomRowHash = composer.P
                val zoomRowLocals = composer.n()
                val zoomRowMaterialized = I0.a_2.d(zoomRowModifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                w0.d_2.X(zoomRowPolicy, composer, setMeasurePolicy)
                w0.d_2.X(zoomRowLocals, composer, setLocals)
                if (composer.O || composer.L() != zoomRowHash) {
                    A.n_2.t(zoomRowHash, composer, zoomRowHash, setHash)
                }
                w0.d_2.X(zoomRowMaterialized, composer, setModifier)
                // The "Filled.Remove" icon is built once and cached.
                var removeIcon = p0.b_2.g
                // removeIcon is checked for null on every composition. Only the first pass builds
                // the path and stores it in p0.b_2.g, and later passes reuse that object.
                if (removeIcon == null) {
                    val builder = V0.e_2("Filled.Remove", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = P0.W_2(P0.w_2.b)
                    val nodes = ArrayList<Any?>(32)
                    nodes.add(V0.n_2(19.0f, 13.0f))
                    nodes.add(V0.l_2(5.0f))
                    nodes.add(V0.z_2(-2.0f))
                    nodes.add(V0.t_2(14.0f))
                    nodes.add(V0.z_2(2.0f))
                    nodes.add(V0.j_2.c)
                    V0.e_2.a(builder, nodes, 0, fill)
                    removeIcon = builder.b()
                    p0.b_2.g = removeIcon
                }
                composer.V(-1569978541)
                var zoomOut = composer.L()
                // Built once, with no change check, like every other zoom callback in this row.
                if (zoomOut === empty) {
                    zoomOut = FloatStateAction(zoomState, 1)
                    composer.f0(zoomOut)
                }
                val onZoomOut = zoomOut as () -> Any?
                composer.q(false)
                a.a_2.n(removeIcon, onZoomOut, composer, 48)
                // zoom is read from zoomState on each composition and passed as the slider value.
                // onZoomChange, in contrast, is the object kept from the first composition.
                val zoom = zoomState.f()
                // zoomRange, built from 1.0f and 3.0f, is the range handed to the slider below.
                val zoomRange = D4.a_2(1.0f, 3.0f)
                val accent = f3.c_2.a
                val inactiveTrack = P0.w_2.c(0.25f, D.i.V(composer))
                val transparent = P0.w_2.h
                val defaults = b1_2.d(composer.l(s0.o_2.a) as s0.m_2)
                // 16L is the unspecified color: fall back to the default slider color.
                val thumbColor: Long
                if (accent != 16L) {
                    thumbColor = accent
                } else {
                    thumbColor = defaults.a
                }
                // Worked case: if accent is 16L, thumbColor becomes defaults.a and
                // activeTrackColor becomes defaults.b. For any other accent, both are accent.
                val activeTrackColor = if (accent != 16L) accent else defaults.b
                val activeTickColor: Long
                // transparent fills the active tick, the inactive tick and all five disabled
                // colors. If it equals 16L, each of these instead takes its own field of defaults:
                // c, then e through j.
                if (transparent != 16L) {
                    activeTickColor = transparent
                } else {
                    activeTickColor = defaults.c
                }
                // This test is written the other way round from the others but has the same
                // effect. An inactiveTrack of 16L takes defaults.d, and any other value is used as
                // is.
                val inactiveTrackColor = if (inactiveTrack == 16L) defaults.d else inactiveTrack
                val inactiveTickColor = if (transparent != 16L) transparent else defaults.e
                val disabledThumbColor = if (transparent != 16L) transparent else defaults.f
                val disabledActiveTrackColor = if (transparent != 16L) transparent else defaults.g
                val disabledActiveTickColor = if (transparent != 16L) transparent else defaults.h
                val disabledInactiveTrackColor = if (transparent != 16L) transparent else defaults.i
                val disabledInactiveTickColor = if (transparent != 16L) transparent else defaults.j
                // The ten colors are passed in the same order as defaults.a to defaults.j: thumb,
                // active track, active tick, inactive track, inactive tick, then the five disabled
                // colors.
                val sliderColors = s0.U0_2(
                    thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor, inactiveTickColor,
                    disabledThumbColor, disabledActiveTrackColor, disabledActiveTickColor,
                    disabledInactiveTrackColor, disabledInactiveTickColor
                )
                val sliderModifier = c0.V_2.b()
                composer.V(-1569973833)
                var zoomChange = composer.L()
                if (zoomChange === empty) {
                    zoomChange = FloatStateCallback(zoomState, 2)
                    composer.f0(zoomChange)
                }
                val onZoomChange = zoomChange as y4.c_2
                composer.q(false)
                j1.a(zoom, onZoomChange, sliderModifier, false, zoomRange, 0, null, sliderColors, null, composer, 48)
                val addIcon = A4.a_2.q()
                composer.V(-1569957805)
                var zoomIn = composer.L()
                if (zoomIn === empty) {
                    // Shares FloatStateAction with the minus button. Only the int differs: 2 here
                    // and 1 there.
                    zoomIn = FloatStateAction(zoomState, 2)
                    composer.f0(zoomIn)
                }
                val onZoomIn = zoomIn as () -> Any?
                composer.q(false)
                a.a_2.n(addIcon, onZoomIn, composer, 48)
                // Closes the zoom row, so the spacer and buttons row follow it in the column.
                composer.q(true)
                c0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer)
                val buttonsModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val buttonsPolicy = c0.T_2.a(c0.j_2.h(10f), I0.b_2.k, composer, 6)
                val buttonsHash = composer.P
                val buttonsLocals = composer.n()
                val buttonsMaterialized = I0.a_2.d(buttonsModifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                w0.d_2.X(buttonsPolicy, composer, setMeasurePolicy)
                w0.d_2.X(buttonsLocals, composer, setLocals)
                if (composer.O || composer.L() != buttonsHash) {
                    A.n_2.t(buttonsHash, composer, buttonsHash, setHash)
                }
                w0.d_2.X(buttonsMaterialized, composer, setModifier)
                val anotherModifier = androidx.compose.foundation.layout.c_2.e(c0.V_2.b(), 52f)
                val corner = 14f
                // The same corner value rounds both the clip and the 1f outline, so their edges
                // line up.
                val outlined = a.a_2.q(
                    Z0.c_2.L(anotherModifier, i0.e_2.b(corner)), 1f, P0.w_2.c(0.25f, D.i.V(composer)),
                    i0.e_2.b(corner)
                )
                composer.V(-1569932868)
                // Same change check as pickAction, but this action is built with 1 and kept in its
                // own slot.
                val launcherChanged = composer.i(pickerLauncher)
                var repick = composer.L()
                if (launcherChanged || repick === empty) {
                    repick = LauncherAction(pickerLauncher, 1)
                    composer.f0(repick)
                }
                val onRepick = repick as y4.a_2
                composer.q(false)
                val anotherClickable = Z0.c_2.Z(outlined, false, null, onRepick, 3)
                val anotherPolicy = c0.o_2.e(center, false)
                val anotherHash = composer.P
                val anotherLocals = composer.n()
                val anotherMaterialized = I0.a_2.d(anotherClickable, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                w0.d_2.X(anotherPolicy, composer, setMeasurePolicy)
                w0.d_2.X(anotherLocals, composer, setLocals)
                if (composer.O || composer.L() != anotherHash) {
                    A.n_2.t(anotherHash, composer, anotherHash, setHash)
                }
                w0.d_2.X(anotherMaterialized, composer, setModifier)
                val anotherLabel = if (isRussian) "Другое фото" else "Another photo"
                val anotherSize = L2.e_2.G(15)
                val anotherWeight = v1.z_2.g
                val anotherColor = D.i.W(composer)
                v1_2.b(
                    anotherLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    q1.H_2(anotherColor, anotherSize, anotherWeight, fontFamily, 0L, 0, 0L, 16777176),
                    composer, 0, 0, 65534
                )
                // Closes the another-photo box, so the save button that follows is its sibling in
                // the buttons row.
                composer.q(true)
                val saveLabel = if (isRussian) "Сохранить" else "Save"
                composer.V(-1569913464)
                // These checks are joined with or, not ||, so all five run on every composition
                // even when an earlier one is already true.
                val saveChanged = composer.i(bitmap) or composer.d(previewSizePx) or composer.i(context) or
                    composer.g(profileId) or composer.g(onSave)
                var save = composer.L()
                if (saveChanged || save === empty) {
                    // ThumbnailSaver captures bitmap, previewSizePx, context, profileId, a lambda
                    // forwarding to onSave, and the shared zoomState and offsetState. Only the
                    // first five are checked for change.
                    save = ThumbnailSaver(bitmap, previewSizePx, context, profileId, { onSave(it) }, zoomState, offsetState)
                    composer.f0(save)
                }
                val onSaveClick = save as y4.a_2
                composer.q(false)
                Z0.c_2.p(saveLabel, onSaveClick, c0.V_2.b(), false, false, composer, 0, 24)
                // q(true) closes the buttons row, and the following q(false) ends the group opened
                // with key -1946288537.
                composer.q(true)
                composer.q(false)
            }
            // Closes the outer column node started before the branch.
            composer.q(true)
        }
        return l4.q_2.a
    }
}
