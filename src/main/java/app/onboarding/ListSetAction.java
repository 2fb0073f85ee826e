/*
 * Writes the stored word into the word list at the currently selected index and clears the
 * suggestions by storing m4.t_2.a. It then hands control to BitcoinAddressDeriver.onWordEntered
 * with the count, focus requesters, focus manager, list and index.
 */
package app.onboarding;

import app.wallet.screens.BitcoinAddressDeriver;

import java.util.List;

public final class ListSetAction implements y4.a_2 {
    public final androidx.compose.runtime.MutableIntState selectedIndex;
    public final androidx.compose.runtime.MutableState suggestions;
    public final androidx.compose.ui.focus.FocusManager focus;
    public final List words;
    public final int count;
    public final List requesters;
    public final String word;

    public ListSetAction(int i, List list, String str, androidx.compose.runtime.MutableIntState intState, androidx.compose.runtime.MutableState mutableState, List list2, androidx.compose.ui.focus.FocusManager focusManager) {
        this.count = i;
        this.words = list;
        this.word = str;
        this.selectedIndex = intState;
        this.suggestions = mutableState;
        this.requesters = list2;
        this.focus = focusManager;
    }

    @Override
    public final Object a() {
        int index = this.selectedIndex.getIntValue();
        // Only indexes from 0 to count - 1 are acted on; with count 12, an index of -1 or 12
        // leaves everything unchanged. The list must be mutable and at least count long, or set
        // throws.
        if (index >= 0) {
            int i = this.count;
            if (index < i) {
                this.words.set(index, this.word);
                this.suggestions.setValue(m4.t_2.a);
                BitcoinAddressDeriver.onWordEntered(i, this.requesters, this.focus, this.words, index);
            }
        }
        return l4.q_2.a;
    }
}
