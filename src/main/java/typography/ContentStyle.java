package typography;

import androidx.compose.ui.text.font.FontWeight;

/** The FontWeight constants under the names that part of the code gives them. */
public final class ContentStyle {
    /** FontWeight.SemiBold (v1.z_2.g). */
    public static final FontWeight EMPHASIZED = v1.z_2.g;

    private ContentStyle() {
    }
}
