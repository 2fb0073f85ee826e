/*
 * Bundles many small behaviours behind one Callback, chosen by the integer kind: AnimatedContent
 * transform builders, integer offset helpers, id and key extractors, formatters, graphics-layer
 * setters and a canvas overlay painter. invoke is the only entry point, and branches that use the
 * argument cast it to the type they expect. The slide builders (kinds 15, 17 and 27) create
 * further AnimationLambda instances (kinds 13, 14, 18, 19 and 29) and hand them to OffsetLambda,
 * so those kinds act as offset callbacks. The class keeps no state apart from kind.
 */
package app.ui.transitions

import graphics.Colors
import androidx.compose.ui.graphics.GraphicsLayerScope

import androidx.compose.animation.AnimatedContentScope
import animation.EnterSpec
import animation.ExitSpec
import animation.SizeAnimations
import animation.SizeSpec
import animation.SlideSpec
import animation.TransitionData
import animation.Transitions

import motion.Easings
import motion.Specs
import motion.Thresholds

import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.tonconnect.TonConnectSessionData

import app.wallet.ui4.MappingFunction as EffectLambda

import com.google.crypto.tink.shaded.protobuf.o0

import drawing.CanvasScope
import drawing.StrokeStyle
import functions.Callback
import geometry.Sizes
import keys.KeyFactory
import lists.ItemSpan
import navigation.NestedScreen
import offsets.OffsetLambda
import points.Points
import records.RecordEntry
import slides.OffsetAdapter
import text.StringOps
import transforms.Transforms
import units.Offsets
import values.PackedOffset

/** Shared callback whose behaviour is chosen by [kind]. */
class AnimationLambda(@JvmField val kind: Int) : Callback {

    /**
     * Casts are unchecked, so an argument of the wrong type throws ClassCastException. Some kinds
     * ignore o: 0, 2, 11, 16, 22, 24, 25 and 28. Any kind not listed, such as 29, falls through to
     * integer division by 3.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> KeyFactory.shared.create()
            // Returns a Boolean null test rather than a transition or value.
            1 -> o == null
            2 -> Unit
            3 -> {
                val scope = o as AnimatedContentScope
                // Only a NestedScreen target gets 300 ms enter and exit animations. Any other
                // target switches with EnterSpec.none and ExitSpec.none.
                if (scope.targetState() is NestedScreen)
                    Transforms.togetherWith(
                        Transitions.enter(Specs.tween(300, 0, null, 6), 2),
                        Transitions.exit(Specs.tween(300, 0, null, 6), 2)
                    )
                else Transforms.togetherWith(EnterSpec.none, ExitSpec.none)
            }
            // A negative byte is formatted as its unsigned value, so -1 gives "ff" and 10 gives
            // "0a".
            4 -> "%02x".format(o as Byte)
            5 -> (o as Blockchain).rawValue
            6 -> (o as NFTCategory).rawValue
            7 -> {
                val entry = o as RecordEntry
                // Replacing newlines keeps each serialized entry on one line. For example, id 5
                // with text "a\nb" becomes "5|~|<date>|~|<type>|~|a b".
                val text = StringOps.replace(entry.text, "\n", " ")
                "${entry.id}|~|${entry.date}|~|${entry.type}|~|$text"
            }
            // Kinds 8 and 9 behave the same. Each sets the layer factor to 0 and returns Unit.
            8 -> {
                (o as GraphicsLayerScope).setLayerFactor(0.0f)
                Unit
            }
            9 -> {
                (o as GraphicsLayerScope).setLayerFactor(0.0f)
                Unit
            }
            // Kinds 10 and 12 both return the item's id, which makes them usable as list keys.
            10 -> (o as NFTItem).id
            11 -> ItemSpan(2)
            12 -> (o as NFTItem).id
            // Integer division truncates toward zero, so 250 gives 25 and 7 gives 0.
            13 -> (o as Int) / 10
            // This is the negated counterpart of kind 13. 250 gives -25.
            14 -> -(o as Int) / 10
            // The enter side is a 300 ms enter transition plus a slide whose offset comes from
            // kind 13, a tenth of the Int it receives. The exit side is a 200 ms exit transition
            // plus a slide offset from kind 14, minus a tenth.
            15 -> {
                val enter = Transitions.enter(Specs.tween(300, 0, null, 6), 2)
                val enterSpec = Specs.tween(300, 0, null, 6)
                val enterCallback = AnimationLambda(13)
                val enterOffset = OffsetLambda(3, enterCallback)
                val slideIn = enter.plus(
                    EnterSpec(TransitionData(null, SlideSpec(enterOffset, enterSpec), null, null, false, null, 61))
                )
                val exit = Transitions.exit(Specs.tween(200, 0, null, 6), 2)
                val exitSpec = Specs.tween(200, 0, null, 6)
                val exitCallback = AnimationLambda(14)
                val exitOffset = OffsetLambda(5, exitCallback)
                Transforms.togetherWith(
                    slideIn,
                    exit.plus(ExitSpec(TransitionData(null, SlideSpec(exitOffset, exitSpec), null, null, false, null, 61)))
                )
            }
            // Kinds 16 and 22 build the same transform: a 280 or 300 ms enter with a 200 ms exit.
            16 -> Transforms.togetherWith(
                Transitions.enter(Specs.tween(280, 0, null, 6), 2),
                Transitions.exit(Specs.tween(200, 0, null, 6), 2)
            )
            // Slides use spring specs instead of tweens. The enter offset comes from kind 18,
            // which returns its Int unchanged, and the exit offset comes from kind 19, which
            // negates it. Each slide is combined with Transitions.enter or exit given a null spec.
            17 -> {
                val enterCallback = AnimationLambda(18)
                val defaultSpec = Transitions.defaultSpec
                val threshold = Thresholds.offset
                val enterThreshold = Offsets.of(1, 1)
                val enterSpring = Specs.spring(0.0f, 400.0f, PackedOffset(enterThreshold), 1)
                val enterOffset = OffsetLambda(3, enterCallback)
                val slideIn = EnterSpec(TransitionData(null, SlideSpec(enterOffset, enterSpring), null, null, false, null, 61))
                    .plus(Transitions.enter(null, 3))
                val exitCallback = AnimationLambda(19)
                val exitThreshold = Offsets.of(1, 1)
                val exitSpring = Specs.spring(0.0f, 400.0f, PackedOffset(exitThreshold), 1)
                val exitOffset = OffsetLambda(5, exitCallback)
                Transforms.togetherWith(
                    slideIn,
                    ExitSpec(TransitionData(null, SlideSpec(exitOffset, exitSpring), null, null, false, null, 61))
                        .plus(Transitions.exit(null, 3))
                )
            }
            18 -> o as Int
            19 -> -(o as Int)
            20 -> (o as ContactEntity).id
            21 -> (o as TonConnectSessionData).id
            22 -> Transforms.togetherWith(
                Transitions.enter(Specs.tween(300, 0, null, 6), 2),
                Transitions.exit(Specs.tween(200, 0, null, 6), 2)
            )
            // Truncates toward zero, so 300 gives -150 and 3 gives -1.
            23 -> -(o as Int) / 2
            // Kinds 24 and 25 build the same symmetric 260 ms enter/exit pair.
            24 -> Transforms.togetherWith(
                Transitions.enter(Specs.tween(260, 0, null, 6), 2),
                Transitions.exit(Specs.tween(260, 0, null, 6), 2)
            )
            25 -> Transforms.togetherWith(
                Transitions.enter(Specs.tween(260, 0, null, 6), 2),
                Transitions.exit(Specs.tween(260, 0, null, 6), 2)
            )
            26 -> {
                val scope = o as CanvasScope
                // Centered square frame taking 65% of the smaller canvas side
                val side = Sizes.minDimension(scope.size()) * 0.65f
                val horizontalSpace = Sizes.width(scope.size()) - side
                val divisor = 2f
                val left = horizontalSpace / divisor
                val top = (Sizes.height(scope.size()) - side) / divisor
                // The scrim is drawn first, then the fill, then the outline. Later draws cover
                // earlier ones, so the outline stays on top of the filled square.
                CanvasScope.drawRect(scope, Colors.withAlpha(0.45f, Colors.scrim), 0L, 0L, 0.0f, 126)
                val fillColor = Colors.fill
                val fillTopLeft = Points.of(left, top)
                val fillSize = o0.n(side, side)
                val cornerDp = 20f
                val fillRadius = scope.toPx(cornerDp)
                CanvasScope.drawRoundRect(
                    scope, fillColor, fillTopLeft, fillSize,
                    Transforms.cornerRadius(fillRadius, fillRadius), null, 112
                )
                val outlineColor = Colors.withAlpha(0.8f, Colors.outline)
                val outlineTopLeft = Points.of(left, top)
                val outlineSize = o0.n(side, side)
                val outlineRadius = scope.toPx(cornerDp)
                // Draws the outline over the same rectangle and corner radius as the fill, with a
                // 3-unit stroke converted through scope.toPx.
                CanvasScope.drawRoundRect(
                    scope, outlineColor, outlineTopLeft, outlineSize,
                    Transforms.cornerRadius(outlineRadius, outlineRadius),
                    StrokeStyle(scope.toPx(3f), 0.0f, 0, 0, null, 30), 224
                )
                Unit
            }
            // The enter slide uses kind 29, which falls to the else branch and returns a third of
            // its Int, so 900 gives 300. Both slides use 340 ms tweens with Easings.standard, and
            // the exit slide takes its offset from EffectLambda(0) through OffsetAdapter.
            27 -> {
                val easing = Easings.standard
                val enterSpec = Specs.tween(340, 0, easing, 2)
                val enterCallback = AnimationLambda(29)
                val defaultSpec = Transitions.defaultSpec
                val enterOffset = OffsetLambda(4, enterCallback)
                val slideIn = EnterSpec(TransitionData(null, SlideSpec(enterOffset, enterSpec), null, null, false, null, 61))
                    .plus(Transitions.enter(Specs.tween(280, 0, null, 6), 2))
                val exitSpec = Specs.tween(340, 0, easing, 2)
                val exitCallback = EffectLambda(0)
                val exitOffset = OffsetAdapter(exitCallback, 11)
                val transform = Transforms.togetherWith(
                    slideIn,
                    ExitSpec(TransitionData(null, SlideSpec(exitOffset, exitSpec), null, null, false, null, 61))
                        .plus(Transitions.exit(Specs.tween(220, 0, null, 6), 2))
                )
                val sizeAnimation = SizeAnimations.standard
                // sizeSpec is assigned on the transform after it is built, so the returned object
                // already carries the size animation.
                transform.sizeSpec = SizeSpec(false, sizeAnimation)
                transform
            }
            28 -> false
            else -> (o as Int) / 3
        }
    }
}
