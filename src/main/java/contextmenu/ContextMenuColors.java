/*
 * Holds five packed colour values for a context menu as an immutable value type. equals compares
 * the five pairs one after another through Color.d and stops at the first mismatch. hashCode mixes
 * them in the same order through HashUtil.combineHash. toString prints them in that order too,
 * each through HashUtil.appendColorWithSuffix with the next field's label.
 */
package contextmenu;

import util.HashUtil;
import P0.Color;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long iconColor;
    public final long textColor;

    /**
     * The argument order is background, text, icon, disabled text, disabled icon, which differs
     * from the field declaration order; callers must follow this constructor, not the field list.
     */
    public ContextMenuColors(long j, long j2, long j3, long j4, long j5) {
        this.backgroundColor = j;
        this.textColor = j2;
        this.iconColor = j3;
        this.disabledTextColor = j4;
        this.disabledIconColor = j5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        if (!Color.d(this.backgroundColor, contextMenuColors.backgroundColor)) {
            return false;
        }
        if (!Color.d(this.textColor, contextMenuColors.textColor)) {
            return false;
        }
        if (!Color.d(this.iconColor, contextMenuColors.iconColor)) {
            return false;
        }
        if (!Color.d(this.disabledTextColor, contextMenuColors.disabledTextColor)) {
            return false;
        }
        return Color.d(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        // unused read of Color's static field
        int colorField = Color.i;
        // The background hash is multiplied by 31 up front, and the three middle fields go through
        // combineHash, each with 31 as its middle argument. The disabled-icon hash is added last
        // without a further factor.
        int combined = HashUtil.combineHash(HashUtil.combineHash(HashUtil.combineHash(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
        return Long.hashCode(this.disabledIconColor) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ContextMenuColors(backgroundColor=");
        HashUtil.appendColorWithSuffix(this.backgroundColor, ", textColor=", builder);
        HashUtil.appendColorWithSuffix(this.textColor, ", iconColor=", builder);
        HashUtil.appendColorWithSuffix(this.iconColor, ", disabledTextColor=", builder);
        HashUtil.appendColorWithSuffix(this.disabledTextColor, ", disabledIconColor=", builder);
        // The last colour has no following label, so Color.j is appended directly and the closing
        // parenthesis ends the text.
        return builder.append((Object) Color.j(this.disabledIconColor)).append(')').toString();
    }
}
