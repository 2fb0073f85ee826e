package y4;

/** kotlin.jvm.functions.Function3. */
public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, l4.c_2 {
}
