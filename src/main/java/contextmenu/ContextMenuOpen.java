/*
 * Represents the open state of a context menu at a packed offset. The constructor rejects any
 * offset that fails AppUiUtils.isSpecified, so every instance holds one that passed that check.
 * Equality goes through Offset.c on the two packed values, and the hash is the hash of that long.
 */
package contextmenu;

import O0.Offset;
import app.wallet.ui2.AppUiUtils;

public final class ContextMenuOpen extends ContextMenuStatus {
    public final long offset;

    public ContextMenuOpen(long j) {
        this.offset = j;
        // The field is assigned before the check, but a failing check throws from the constructor,
        // so no instance is returned.
        if (!AppUiUtils.isSpecified(j)) {
            throw new IllegalStateException("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextMenuOpen)) {
            return false;
        }
        long otherOffset = ((ContextMenuOpen) obj).offset;
        return Offset.c(this.offset, otherOffset);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.offset);
    }

    @Override
    public final String toString() {
        return "Open(offset=" + Offset.k(this.offset) + ")";
    }
}
