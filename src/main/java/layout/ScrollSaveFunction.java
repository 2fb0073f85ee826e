package layout;

import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function2;

/** ScrollState's saver: what is saved is the scroll value. */
public final class ScrollSaveFunction implements Function2<SaverScope, ScrollState, Object> {
    public static final ScrollSaveFunction Default = new ScrollSaveFunction();

    @Override
    public Object invoke(SaverScope scope, ScrollState state) {
        return state.valueState.getIntValue();
    }
}
