package l4;

/** kotlin.Function: the common type of the function objects that the code hands on untyped. */
public interface c_2 extends kotlin.Function<Object> {
}
