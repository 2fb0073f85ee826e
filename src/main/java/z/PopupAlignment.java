package z;

/** The context menu popup's placement along one axis (compose foundation's alignPopupAxis). */
public final class PopupAlignment {
    private PopupAlignment() {
    }

    /**
     * Where a popup of popupLength starts on an axis of windowLength, placed at position: after it
     * when it fits before the far edge, else before it when it fits there, else against an edge of
     * the window (the near one when the popup is longer than the window). closeAffinity true reads
     * the axis from its start (left or top), false from its end (right to left).
     */
    public static int alignAxis(int position, int popupLength, int windowLength, boolean closeAffinity) {
        if (popupLength >= windowLength) {
            return closeAffinity ? 0 : windowLength - popupLength;
        }
        if (fitsBefore(position, popupLength, windowLength, !closeAffinity)) {
            return closeAffinity ? position : position - popupLength;
        }
        if (fitsBefore(position, popupLength, windowLength, closeAffinity)) {
            return closeAffinity ? position - popupLength : position;
        }
        return closeAffinity ? windowLength - popupLength : 0;
    }

    private static boolean fitsBefore(int position, int popupLength, int windowLength, boolean closeAffinity) {
        return closeAffinity ? popupLength <= position : windowLength - popupLength > position;
    }
}
