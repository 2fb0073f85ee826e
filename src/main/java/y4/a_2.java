package y4;

/** kotlin.jvm.functions.Function0 whose invoke the code calls {@code a()}. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
