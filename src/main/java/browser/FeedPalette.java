/*
 * Value type for one feed card's colors. equals, hashCode and toString all cover the brush and all
 * five packed colors. As a result, two palettes built from the same values compare equal and hash
 * alike.
 */
package browser;

import util.HashUtil;

/**
 * Colors for a feed card: a background brush plus one packed color per element.
 */
public final class FeedPalette {
    public final androidx.compose.ui.graphics.Brush background;
    public final long tagBackground;
    public final long tagInk;
    public final long title;
    public final long description;
    public final long arrow;

    public FeedPalette(androidx.compose.ui.graphics.Brush background, long tagBackground, long tagInk, long title, long description, long arrow) {
        this.background = background;
        this.tagBackground = tagBackground;
        this.tagInk = tagInk;
        this.title = title;
        this.description = description;
        this.arrow = arrow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedPalette)) {
            return false;
        }
        FeedPalette other = (FeedPalette) obj;
        // Colors are compared pairwise with P0.w_2.d and the brush with its own equals. A null
        // background throws here instead of returning false.
        return this.background.equals(other.background) && P0.w_2.d(this.tagBackground, other.tagBackground) && P0.w_2.d(this.tagInk, other.tagInk) && P0.w_2.d(this.title, other.title) && P0.w_2.d(this.description, other.description) && P0.w_2.d(this.arrow, other.arrow);
    }

    @Override
    public final int hashCode() {
        int result = this.background.hashCode() * 31;
        int seed = P0.w_2.i;
        // Folds tagBackground, tagInk, title and description into the running value with
        // HashUtil.combineHash, passing 31 each time, then adds Long.hashCode(arrow). Changing the
        // order of the fields changes the hash.
        return Long.hashCode(this.arrow) + HashUtil.combineHash(HashUtil.combineHash(HashUtil.combineHash(HashUtil.combineHash(result, 31, this.tagBackground), 31, this.tagInk), 31, this.title), 31, this.description);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FeedPalette(bg=");
        sb2.append(this.background);
        sb2.append(", tagBg=");
        sb2.append(P0.w_2.j(this.tagBackground));
        sb2.append(", tagInk=");
        // In one call this writes the tagInk text, the title label, the title text and the desc
        // label, keeping the same order as the fields.
        HashUtil.appendAll(sb2, P0.w_2.j(this.tagInk), ", title=", P0.w_2.j(this.title), ", desc=");
        sb2.append(P0.w_2.j(this.description));
        sb2.append(", arrow=");
        sb2.append(P0.w_2.j(this.arrow));
        sb2.append(")");
        return sb2.toString();
    }
}
