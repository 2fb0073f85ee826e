/*
 * Returns the boxed size of the list held since construction each time invoke runs. Both branches
 * give the same result, so kind has no effect, and because size is read at each call, changes made
 * to that list object afterwards are counted.
 */
package browser;

import java.util.List;
import functions.Action;

/**
 * Callback that returns the size of a list (Action::invoke).
 */
public final class SizeProvider implements Action {
    public final int kind;
    public final List list;

    public SizeProvider(int i, List list) {
        this.kind = i;
        this.list = list;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List list = this.list;
                return Integer.valueOf(list.size());
            default:
                List list2 = this.list;
                return Integer.valueOf(list2.size());
        }
    }
}
