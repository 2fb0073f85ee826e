package layout;

import kotlin.jvm.functions.Function1;

/** ScrollState's restorer: a new state at the saved scroll value. */
public final class ScrollRestoreFunction implements Function1<Object, ScrollState> {
    public static final ScrollRestoreFunction Default = new ScrollRestoreFunction();

    @Override
    public ScrollState invoke(Object saved) {
        return new ScrollState((Integer) saved);
    }
}
