/*
 * Forwards its stored count, focus requesters, focus manager, word list and index to
 * BitcoinAddressDeriver.onWordEntered and returns the Unit value; both kinds make the same call.
 */
package app.onboarding;

import app.wallet.screens.BitcoinAddressDeriver;

import java.util.List;

public final class RefreshAction implements y4.a_2 {
    // Selects which of the merged actions this instance runs.
    public final int kind;
    public final int index;
    public final int count;
    public final androidx.compose.ui.focus.FocusManager focus;
    public final List words;
    public final List requesters;

    /**
     * The constructor takes index, count, requesters, focus, words, kind, while onWordEntered
     * takes count first and index last, so keep the two orders apart when editing. Unlike
     * ListSetAction, the index is passed on without a range check.
     */
    public RefreshAction(int i, int i2, List list, androidx.compose.ui.focus.FocusManager focusManager, List list2, int i3) {
        this.kind = i3;
        this.index = i;
        this.requesters = list;
        this.focus = focusManager;
        this.words = list2;
        this.count = i2;
    }

    @Override
    public final Object a() {
        List list;
        int i = this.kind;
        kotlin.Unit unit = l4.q_2.a;
        int i2 = this.count;
        List list2 = this.requesters;
        androidx.compose.ui.focus.FocusManager focusManager = this.focus;
        List list3 = this.words;
        int i3 = this.index;
        switch (i) {
            case 0:
                list = (List) list2;
                break;
            default:
                list = (List) list2;
                break;
        }
        BitcoinAddressDeriver.onWordEntered(i2, list, focusManager, list3, i3);
        return unit;
    }
}
