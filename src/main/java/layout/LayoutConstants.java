/*
 * Holds a float height of 30 and two modifiers. The static initializer builds each modifier once
 * by applying WalletUiUtils.withShape to ModifierCompanion.INSTANCE, with CornerRadiusShape
 * arguments 4 and 5. Every caller shares these same instances.
 */
package layout;

import graphics.WalletUiUtils;
import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;

/**
 * Shared layout constants: a default height and two prebuilt modifiers.
 */
public abstract class LayoutConstants {
    public static final float defaultHeight;
    public static final Modifier endSpec;
    public static final Modifier startSpec;

    static {
        defaultHeight = (float) 30;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        startSpec = WalletUiUtils.withShape(modifierCompanion, new CornerRadiusShape(4));
        endSpec = WalletUiUtils.withShape(modifierCompanion, new CornerRadiusShape(5));
    }
}
