package w0;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

/** ComposerImpl as the decompiled code names it; see Composer. */
public final class o_2 extends Composer {
    public o_2(androidx.compose.runtime.Composer composer) {
        super(composer);
    }

    /** The wrapper for a composer that Compose hands in (itself if it is one already). */
    public static o_2 wrap(Object composer) {
        return composer instanceof o_2 ? (o_2) composer : new o_2((androidx.compose.runtime.Composer) composer);
    }

    /** The real composer behind a wrapper. */
    public static androidx.compose.runtime.Composer unwrap(androidx.compose.runtime.Composer composer) {
        return composer instanceof Composer ? ((Composer) composer).composer : composer;
    }

    /** A decompiled composable lambda made callable by Compose: its composer argument gets wrapped. */
    public static Object lambda(Object block) {
        return block instanceof ComposableLambda || block instanceof E0.c_2 || block instanceof Lambda ? block : new Lambda(block);
    }

    /**
     * A composable lambda of the decompiled code as Compose calls it: the composer, second to last
     * argument, is wrapped before the call is handed on.
     */
    @SuppressWarnings("unchecked")
    public static final class Lambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
            Function4<Object, Object, Object, Object, Object>, Function5<Object, Object, Object, Object, Object, Object> {
        public final Object block;

        public Lambda(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object c, Object changed) {
            return ((Function2<Object, Object, Object>) block).invoke(wrap(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object c, Object changed) {
            return ((Function3<Object, Object, Object, Object>) block).invoke(p1, wrap(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object c, Object changed) {
            return ((Function4<Object, Object, Object, Object, Object>) block).invoke(p1, p2, wrap(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object c, Object changed) {
            return ((Function5<Object, Object, Object, Object, Object, Object>) block).invoke(p1, p2, p3, wrap(c), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Lambda && ((Lambda) other).block.equals(block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }
}
