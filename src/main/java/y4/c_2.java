package y4;

/** kotlin.jvm.functions.Function1. */
public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object>, l4.c_2 {
}
