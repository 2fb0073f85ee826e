package w0;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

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
        if (block instanceof ComposableLambda || block instanceof E0.c_2 || block instanceof Lambda
                || block instanceof Lambda3 || block instanceof Lambda4) {
            return block;
        }
        if (block instanceof Function4) {
            return new Lambda4(block);
        }
        return block instanceof Function3 ? new Lambda3(block) : new Lambda(block);
    }

    /**
     * A composable lambda of the decompiled code as Compose calls it: the composer, second to last
     * argument, is wrapped before the call is handed on. One class per arity, so that Kotlin's
     * arity checks on function types hold.
     */
    public static final class Lambda implements Function2<Object, Object, Object> {
        public final Object block;

        public Lambda(Object block) {
            this.block = block;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object c, Object changed) {
            return ((Function2<Object, Object, Object>) block).invoke(wrap(c), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other != null && other.getClass() == getClass() && ((Lambda) other).block.equals(block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }

    /** Lambda for composable lambdas with one parameter. */
    public static final class Lambda3 implements Function3<Object, Object, Object, Object> {
        public final Object block;

        public Lambda3(Object block) {
            this.block = block;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object p1, Object c, Object changed) {
            return ((Function3<Object, Object, Object, Object>) block).invoke(p1, wrap(c), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Lambda3 && ((Lambda3) other).block.equals(block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }

    /** Lambda for composable lambdas with two parameters. */
    public static final class Lambda4 implements Function4<Object, Object, Object, Object, Object> {
        public final Object block;

        public Lambda4(Object block) {
            this.block = block;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object p1, Object p2, Object c, Object changed) {
            return ((Function4<Object, Object, Object, Object, Object>) block).invoke(p1, p2, wrap(c), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Lambda4 && ((Lambda4) other).block.equals(block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }
}
