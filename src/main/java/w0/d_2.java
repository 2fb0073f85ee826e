package w0;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Statics of the Compose runtime: updateChangedFlags, Updater.set, LaunchedEffect. */
public final class d_2 {
    private d_2() {
    }

    /** RecomposeScopeImplKt.updateChangedFlags. */
    public static int b0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Updater.set: writes value into the current node through block when it is new. */
    @SuppressWarnings("unchecked")
    public static void X(Object value, androidx.compose.runtime.Composer composer, Function2<?, ?, Unit> block) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<Object, Object, Unit>) block);
        }
    }

    /** LaunchedEffect(key, block). */
    public static void h(Object key, androidx.compose.runtime.Composer composer, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, o_2.unwrap(composer), 0);
    }
}
