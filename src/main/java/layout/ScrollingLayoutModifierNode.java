/*
 * Sizes the node to its child, clipped to the incoming maximum width and height. It lowers the
 * ScrollState value when that exceeds the new maximum scroll, then hands placement to
 * PlacementBlock. isVertical picks the scroll axis for measure and for all four intrinsic queries.
 * Intrinsic queries pass the given size through when asking about the scroll dimension. When
 * asking about the other dimension, they use Integer.MAX_VALUE as the scroll-axis size, matching
 * how measure treats the child.
 */
package layout;

import androidx.compose.runtime.snapshots.Snapshot;
import checks.AppUtils;
import collections.AlignmentLines;
import functions.Callback;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import modifier.ModifierNode;
import androidx.compose.runtime.IntState;

/**
 * Layout node that measures its child with an unbounded main axis
 * (Integer.MAX_VALUE) and publishes the overflow and viewport size to a ScrollState.
 */
public final class ScrollingLayoutModifierNode extends ModifierNode implements h1.x {
    public ScrollState scrollState;
    public boolean reverse;
    public boolean isVertical;

    @Override // h1.x
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        AppUtils.checkScrollConstraints(j, isVertical ? Orientation.Vertical : Orientation.Horizontal);
        int childMaxHeight = isVertical ? Integer.MAX_VALUE : C1.a_2.maxHeight(j);
        Placeable placeable = C1.a_2.measure(measurable, C1.a_2.copy(j, 0, isVertical ? C1.a_2.maxWidth(j) : Integer.MAX_VALUE, 0, childMaxHeight, 5));
        int width = placeable.getWidth();
        int maxWidth = C1.a_2.maxWidth(j);
        if (width > maxWidth) {
            width = maxWidth;
        }
        int height = placeable.getHeight();
        int maxHeight = C1.a_2.maxHeight(j);
        if (height > maxHeight) {
            height = maxHeight;
        }
        // Vertical example: a child 1200 high with a maximum of 800 gives height 800 and maxScroll
        // 400, so a stored value of 500 is lowered to 400. A child that fits gives maxScroll 0.
        // Both overflows are computed, and the width overflow replaces maxScroll when isVertical
        // is false.
        int maxScroll = placeable.getHeight() - height;
        int widthOverflow = placeable.getWidth() - width;
        if (!isVertical) {
            maxScroll = widthOverflow;
        }
        ScrollState scrollState = this.scrollState;
        androidx.compose.runtime.MutableIntState intState = scrollState.maxValueState;
        androidx.compose.runtime.MutableIntState intState2 = scrollState.valueState;
        intState.setIntValue(maxScroll);
        Snapshot snapshot = G0.w_2.currentSnapshot();
        kotlin.jvm.functions.Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
        Snapshot previous = G0.w_2.makeCurrentNonObservable(snapshot);
        try {
            // Clamp the scroll value without recording the read
            if (intState2.getIntValue() > maxScroll) {
                intState2.setIntValue(maxScroll);
            }
        } finally {
            // Runs in a finally block, so the earlier snapshot is put back even if the read or
            // write above throws.
            G0.w_2.restoreNonObservable(snapshot, previous, readObserver);
        }
        // Viewport length is the node's own size on the scroll axis, after clipping to the
        // constraints.
        this.scrollState.viewportSizeState.setIntValue(isVertical ? height : width);
        // The node reports the clipped width and height as its size. PlacementBlock receives this
        // node, maxScroll and the measured placeable.
        return measureScope.layout(width, height, AlignmentLines.INSTANCE, new PlacementBlock(this, maxScroll, 0, placeable));
    }

    @Override // h1.x
    public final int minIntrinsicHeight(h1.P_2 intrinsicMeasureScope, Measurable measurable, int size) {
        // A vertical scroller passes the width argument through unchanged. A horizontal one asks
        // with unbounded width, as in measure.
        if (this.isVertical) {
            return measurable.minIntrinsicHeight(size);
        }
        return measurable.minIntrinsicHeight(Integer.MAX_VALUE);
    }

    @Override // h1.x
    public final int minIntrinsicWidth(h1.P_2 intrinsicMeasureScope, Measurable measurable, int size) {
        // When vertical, the width is asked for an unbounded height, as in measure; when
        // horizontal, the given height passes through.
        if (this.isVertical) {
            return measurable.minIntrinsicWidth(Integer.MAX_VALUE);
        }
        return measurable.minIntrinsicWidth(size);
    }

    @Override // h1.x
    public final int maxIntrinsicHeight(h1.P_2 intrinsicMeasureScope, Measurable measurable, int size) {
        if (this.isVertical) {
            return measurable.maxIntrinsicHeight(size);
        }
        return measurable.maxIntrinsicHeight(Integer.MAX_VALUE);
    }

    @Override // h1.x
    public final int maxIntrinsicWidth(h1.P_2 intrinsicMeasureScope, Measurable measurable, int size) {
        if (this.isVertical) {
            return measurable.maxIntrinsicWidth(Integer.MAX_VALUE);
        }
        return measurable.maxIntrinsicWidth(size);
    }
}
