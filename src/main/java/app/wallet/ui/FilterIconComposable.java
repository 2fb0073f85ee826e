/*
 * Draws a filter icon at size 22 in a tint set at construction. The vector is built on first use
 * from three horizontal bars on a 24 by 24 viewport and stored in IconCache.filterList, so later
 * calls and other instances reuse it. The filled flag only chooses the content description text.
 */
package app.wallet.ui;

import androidx.compose.foundation.layout.c_2;
import kotlin.Unit;
import functions.BiCallback;
import graphics.ColorFactory;

import icons.IconCache;
import material.IconComposables;
import modifier.Modifiers;
import paths.VectorPathBuilder;
import w0.Composer;
import vector.ImageVectorBuilder;
import vector.PathDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class FilterIconComposable implements BiCallback {
    /**
     * True selects the escaped-string description and false selects "Filter"; it does not change
     * the shape.
     */
    public final boolean filled;
    public final long tint;

    public FilterIconComposable(long j, boolean z) {
        this.filled = z;
        this.tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Drawing is skipped only when the low two bits of the flags equal 2 and the composer can
        // skip, the same test the clear-action lambdas use.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Build the filter icon once and cache it
            ImageVector icon = IconCache.filterList;
            if (icon == null) {
                // Viewport and size are both 24, so path coordinates map one to one onto icon
                // units.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.FilterList", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int i = PathDefaults.defaultFillType;
                // All three bars are filled with a solid black brush.
                androidx.compose.ui.graphics.SolidColor brush = P0.W_2.invoke(ColorFactory.BLACK);
                VectorPathBuilder pathBuilder = new VectorPathBuilder(3, false);
                // Bottom bar: from (10,18) it goes right 4, up 2, left 4 and down 2, giving a 4 by
                // 2 rectangle over x 10 to 14 and y 16 to 18.
                pathBuilder.moveTo(10.0f, 18.0f);
                pathBuilder.horizontalLineToRelative(4.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineToRelative(-4.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.close();
                // Top bar covers x 3 to 21 and y 6 to 8, making it 18 units wide.
                pathBuilder.moveTo(3.0f, 6.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(18.0f);
                pathBuilder.lineTo(21.0f, 6.0f);
                pathBuilder.lineTo(3.0f, 6.0f);
                pathBuilder.close();
                // Middle bar covers x 6 to 18 and y 11 to 13, making it 12 units wide, so the
                // widths run 18, 12, 4 from top to bottom.
                pathBuilder.moveTo(6.0f, 13.0f);
                pathBuilder.horizontalLineToRelative(12.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.lineTo(6.0f, 11.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.close();
                // The three closed subpaths are added as a single path with the black brush before
                // the vector is built.
                ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, brush);
                icon = builder.build();
                IconCache.filterList = icon;
            }
            // Because the cached vector lives in a static field, it persists for the life of the
            // process once built.
            IconComposables.icon(icon, this.filled ? "\u0424\u0438\u043b\u044c\u0442\u0440" : "Filter", c_2.i(Modifiers.BASE, 22), this.tint, composer, 384, 0);
        }
        return Unit.INSTANCE;
    }
}
