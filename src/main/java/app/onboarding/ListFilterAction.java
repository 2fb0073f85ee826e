/*
 * Selects the word slot at index and refreshes the suggestion state for it. The stored
 * MutableIntState gets the index first. The word at that position is then tested against
 * WalletBlake2bUtils.getWordList() with G4.n_2.a0, and the kept entries become the new value of
 * suggestions. Both kinds end with the same write.
 */
package app.onboarding;

import app.wallet.crypto.WalletBlake2bUtils;

import java.util.ArrayList;
import java.util.List;

public final class ListFilterAction implements y4.a_2 {
    // Selects which of the merged actions this instance runs.
    public final int kind;
    public final int index;
    public final List words;
    public final androidx.compose.runtime.MutableIntState selectedIndex;
    public final androidx.compose.runtime.MutableState suggestions;

    public ListFilterAction(int i, List list, androidx.compose.runtime.MutableIntState intState, androidx.compose.runtime.MutableState mutableState, int i2) {
        this.kind = i2;
        this.index = i;
        this.words = list;
        this.selectedIndex = intState;
        this.suggestions = mutableState;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        kotlin.Unit unit = l4.q_2.a;
        androidx.compose.runtime.MutableIntState intState = this.selectedIndex;
        int i2 = this.index;
        // The index is stored before words.get runs, so an index outside words still updates
        // selectedIndex before the IndexOutOfBoundsException.
        intState.setIntValue(i2);
        String str = (String) this.words.get(i2);
        Object matches;
        // An empty word skips the scan and stores m4.t_2.a instead; a null entry throws
        // NullPointerException here.
        if (str.length() > 0) {
            Iterable wordList = WalletBlake2bUtils.getWordList();
            // A fresh list is built on each call, so a list stored in suggestions earlier is never
            // altered by a later call.
            ArrayList list = new ArrayList();
            matches = list;
            // Collects the known words that match the typed text.
            for (Object word : wordList) {
                if (G4.n_2.a0((String) word, str, false)) {
                    list.add(word);
                }
            }
        } else {
            matches = m4.t_2.a;
        }
        switch (i) {
            case 0:
                this.suggestions.setValue(matches);
                return unit;
            default:
                this.suggestions.setValue(matches);
                return unit;
        }
    }
}
