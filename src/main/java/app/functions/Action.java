package app.functions;

/** kotlin.jvm.functions.Function0 whose invoke the code calls {@code run()}. */
public interface Action extends kotlin.jvm.functions.Function0<Object> {
    Object run();

    @Override
    default Object invoke() {
        return run();
    }
}
