package functions;

/** kotlin.jvm.functions.Function0, whose invoke some of the code calls {@code run()}. */
public interface Action extends kotlin.jvm.functions.Function0<Object> {
    default Object run() {
        return invoke();
    }
}
