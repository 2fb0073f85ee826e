package A;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The tail of Updater.set(compositeKeyHash, SetCompositeKeyHash), once the caller found the hash new. */
public final class n_2 {
    private n_2() {
    }

    @SuppressWarnings("unchecked")
    public static void t(int remembered, Composer composer, int value, Function2<?, ?, Unit> block) {
        composer.updateRememberedValue(remembered);
        composer.apply(value, (Function2<Object, Integer, Unit>) block);
    }

    /** end(isNode) three times, in order: the groups and nodes that a list's loop leaves open. */
    public static void y(Composer composer, boolean first, boolean second, boolean third) {
        w0.o_2 wrapped = w0.o_2.wrap(composer);
        wrapped.q(first);
        wrapped.q(second);
        wrapped.q(third);
    }
}
