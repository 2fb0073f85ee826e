/*
 * Returns a remembered composable lambda for a key, wrapped in the c_2 that forwards invocations
 * to it.
 */
package E0;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/** androidx.compose.runtime.internal.ComposableLambdaKt. */
public final class h_2 {
    private h_2() {
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    public static c_2 b(int key, Object block, androidx.compose.runtime.Composer composer) {
        // Because the lambda is remembered, the same key at the same place in the composition
        // gives back the same lambda across recompositions.
        return new c_2(ComposableLambdaKt.rememberComposableLambda(key, true, w0.o_2.lambda(block), w0.o_2.unwrap(composer), 0));
    }
}
