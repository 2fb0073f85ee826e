/*
 * Provides the sheets' buttons: a filled action button with a full-width wrapper, a localized
 * close label, and a swipe-to-confirm track. ActionButton sends taps through hapticClickable only
 * when enabled, so a disabled button gives neither haptic feedback nor a callback.
 * SwipeToConfirmButton keeps the thumb's horizontal pixel offset in a remembered Animatable. Each
 * drag delta snaps that offset within the track, and on release a coroutine either confirms and
 * calls onSwipe or skips it, then animates the thumb back to zero.
 */
package components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch
import theme.BodyFontFamily
import theme.accentColor
import theme.buttonDisabledColor
import theme.cardBackground
import theme.textPrimary
import kotlin.math.roundToInt

/** The filled action button of the sheets; a disabled one is greyed and ignores taps. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // One shape serves both the clip and the background, so the click ripple and the fill share
    // the same rounded corners.
    val shape = RoundedCornerShape(14.dp)
    // Only the fill changes with enabled; the label keeps the card colour in both states.
    val fill = if (enabled) accentColor() else buttonDisabledColor()
    // The padding comes after the click modifier, so the padded area is part of the tap target.
    Box(
        modifier = modifier
            .clip(shape)
            .background(fill, shape)
            .then(if (enabled) Modifier.hapticClickable { onClick() } else Modifier)
            .padding(vertical = 15.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            style = TextStyle(color = cardBackground(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = BodyFontFamily),
        )
    }
}

/**
 * PrimaryButton is ActionButton stretched to full width; its () -> Unit callback fits
 * ActionButton's () -> Any? parameter because function return types are covariant.
 */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, isEnabled: Boolean = true) =
    ActionButton(text, onClick, Modifier.fillMaxWidth(), isEnabled)

/** "Close" in the sheet's language. */
@Composable
fun DismissLabel(russian: Boolean) {
    // Only the text is drawn here; the caller attaches any click handling.
    Text(
        if (russian) "Закрыть" else "Close",
        style = TextStyle(color = textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = BodyFontFamily),
    )
}

/**
 * A track with a round thumb: dragging the thumb to the end calls onSwipe, letting it go earlier
 * sends it back.
 */
@Composable
fun SwipeToConfirmButton(text: String, color: Color, modifier: Modifier = Modifier, onSwipe: () -> Unit) {
    // The thumb size is also subtracted from the track width below, so changing it moves the stop
    // point too.
    val thumb = 48.dp
    // The offset is in pixels, starts at 0 (the left edge) and is kept across recompositions.
    val offset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    BoxWithConstraints(
        modifier = modifier.height(56.dp).clip(RoundedCornerShape(28.dp)).background(color.copy(alpha = 0.14f)),
        contentAlignment = Alignment.CenterStart,
    ) {
        // end is the farthest pixel offset the thumb may reach: the track width minus the thumb
        // and its 4 dp padding on each side. For example, a 300 dp track at density 2 gives (300 −
        // 48 − 8) × 2 = 488 px. The value is clamped at 0, so a track narrower than 56 dp gives an
        // empty range instead of a negative one.
        val end = with(LocalDensity.current) { (maxWidth - thumb - 8.dp).toPx() }.coerceAtLeast(0f)
        Text(
            text,
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(color = color, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = BodyFontFamily,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center),
        )
        // The thumb is drawn after the label, so it passes over the text while it is dragged.
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.value.roundToInt(), 0) }
                .padding(4.dp)
                .size(thumb)
                .clip(CircleShape)
                .background(color)
                .pointerInput(end) {
                    // pointerInput is keyed on end, so a width change restarts the detector with
                    // the new bound. Each drag delta launches a snap that adds dx and clamps the
                    // result to 0..end.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            scope.launch {
                                // A release at 90% of end or more counts as confirmed. With end =
                                // 488 px, an offset of 439.2 px or more calls onSwipe, and
                                // anything less skips it.
                                if (offset.value >= end * 0.9f) {
                                    // Snapping to end first shows the thumb at the stop before
                                    // onSwipe runs.
                                    offset.snapTo(end)
                                    onSwipe()
                                }
                                // This runs in both branches, so the thumb returns to the start
                                // even after a confirmed swipe.
                                offset.animateTo(0f)
                            }
                        },
                    ) { _, dx -> scope.launch { offset.snapTo((offset.value + dx).coerceIn(0f, end)) } }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The arrow stays white whatever colour the track and thumb take.
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null, tint = Color.White)
        }
    }
}
