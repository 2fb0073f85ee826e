/*
 * Places a popup at a fixed offset from its anchor. calculatePosition adds the packed x to the
 * anchor's left edge and the packed y to its top edge. It passes each sum with the popup and
 * window sizes to PopupAlignment.alignAxis, then packs the two results with IntPairs.pack.
 */
package contextmenu;

import A4.IntPairs;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import G1.PopupPositionProvider;
import z.PopupAlignment;

public final class DirectionalOffset implements PopupPositionProvider {
    public final long packedOffset;

    public DirectionalOffset(long j) {
        this.packedOffset = j;
    }

    @Override
    public final long calculatePosition(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupSize) {
        int left = anchorBounds.getLeft();
        // With packedOffset (20L << 32) | 30 and an anchor at left 100, top 50, the axes start
        // from 120 and 80. The low half is masked and then cast to int, so 0xFFFFFFF6 gives -10.
        // The horizontal axis passes true only for left-to-right layout; the vertical axis always
        // passes true.
        long offset = this.packedOffset;
        // high 32 bits hold x, low 32 bits hold y
        return IntPairs.pack(PopupAlignment.alignAxis(left + (int) (offset >> 32), (int) (popupSize >> 32), (int) (windowSize >> 32), layoutDirection == LayoutDirection.Ltr),
                PopupAlignment.alignAxis(anchorBounds.getTop() + (int) (offset & 0xffffffffL), (int) (popupSize & 0xffffffffL), (int) (windowSize & 0xffffffffL), true));
    }
}
