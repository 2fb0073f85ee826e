/*
 * Collects context menu entries in a snapshot list and draws them in insertion order. addMenuItem
 * wraps content, an enabled flag and a click action into a ContextMenuItemContent inside an E0.c_2
 * and appends it. renderItems later calls each stored entry with the colours, the Composer and
 * part of the change flags. It skips that loop when the dirty bits and composer.C() allow it.
 */
package contextmenu;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import w0.Composer;
import w0.RecomposeScopeImpl;
import kotlin.jvm.functions.Function0;
import y4.Function3;

public final class ContextMenuItems {
    public final SnapshotStateList items = new SnapshotStateList();

    public static void addMenuItem(ContextMenuItems contextMenuItems, j0.q_2 itemContent, boolean z, Function0 function0) {
        androidx.compose.ui.Modifier modifier = I0.l_2.a;
        ContextMenuItemContent contextMenuItemContent = new ContextMenuItemContent(itemContent, z, modifier, null, function0);
        E0.c_2 composableItem = new E0.c_2(262103052, contextMenuItemContent, true);
        contextMenuItems.items.add(composableItem);
    }

    public final void renderItems(ContextMenuColors contextMenuColors, Composer composer, int i) {
        composer.X(1320309496);
        int dirty;
        // Bits in mask 6 belong to contextMenuColors and bits in mask 48 to this object. When the
        // caller left them zero they are filled from composer.g, e.g. i = 0 with g true, then
        // false, gives 4 | 16 = 20.
        if ((i & 6) == 0) {
            dirty = (composer.g(contextMenuColors) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.g(this) ? 32 : 16;
        }
        // 20 & 19 is 16, so that case draws; only values such as 18, i.e. 2 | 16, reach the
        // composer.C() check.
        if ((dirty & 19) == 18 && composer.C()) {
            composer.Q();
        } else {
            SnapshotStateList itemList = this.items;
            // The size is read once, so entries added while drawing are not drawn in this pass.
            int size = itemList.size();
            for (int i2 = 0; i2 < size; i2++) {
                ((Function3) itemList.get(i2)).b(contextMenuColors, composer, dirty & 14);
            }
        }
        // composer.u() may return null. When it does not, its d field gets an E0.a_2 built from
        // this, the original i rather than dirty, 3 and the colours.
        RecomposeScopeImpl scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            scopeUpdate.d = new E0.a_2(this, i, 3, contextMenuColors);
        }
    }
}
