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
}
