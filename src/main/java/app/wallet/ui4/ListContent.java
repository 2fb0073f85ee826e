/*
 * Redraws a transaction list by calling ActivityScreensKt.transactionsContent with nine values
 * captured at construction, plus the composer it receives. The captured values are a list, flags,
 * an elevation, a selected index, two callbacks and a Modifier. Every field is final, so repeated
 * calls pass identical inputs.
 */
package app.wallet.ui4;

import java.util.List;

public final class ListContent implements kotlin.jvm.functions.Function2 {
    /**
     * A raw List, handed to transactionsContent as is.
     */
    public final List items;
    public final boolean enabled;
    public final boolean selectable;
    public final float elevation;
    public final int selectedIndex;
    public final y4.a_2 onItemClick;
    public final kotlin.jvm.functions.Function1 onChange;
    public final boolean expanded;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public ListContent(List items, boolean enabled, boolean selectable, float elevation, int selectedIndex, y4.a_2 onItemClick, kotlin.jvm.functions.Function1 onChange, boolean expanded, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.items = items;
        this.enabled = enabled;
        this.selectable = selectable;
        this.elevation = elevation;
        this.selectedIndex = selectedIndex;
        this.onItemClick = onItemClick;
        this.onChange = onChange;
        this.expanded = expanded;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.Composer composer = (w0.Composer)composerValue;
        ((Integer)changedValue).intValue();
        // The stored flags get their low bit set before w0.d_2.b0, and the result is the final
        // argument of transactionsContent.
        int changed = w0.d_2.b0(this.changedFlags | 1);

        boolean expanded = this.expanded;
        androidx.compose.ui.Modifier modifier = this.modifier;

        ActivityScreensKt.transactionsContent(
            this.items,
            this.enabled,
            this.selectable,
            this.elevation,
            this.selectedIndex,
            this.onItemClick,
            this.onChange,
            expanded,
            modifier,
            composer,
            changed
        );
        return l4.Unit.a;
    }
}
