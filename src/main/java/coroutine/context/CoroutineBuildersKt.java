/*
 * Forwards a launch with its scope, context, start mode, block and defaults mask unchanged to
 * I4.A_2.t, and returns the Job it gives back.
 */
package coroutine.context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;

/** kotlinx.coroutines.BuildersKt.launch$default as the decompiled Java calls it (see I4.A_2.t). */
public final class CoroutineBuildersKt {
    private CoroutineBuildersKt() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, kotlin.jvm.functions.Function2<?, ?, ?> block, int mask) {
        return I4.A_2.t(scope, context, start, block, mask);
    }
}
