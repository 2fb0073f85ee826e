package app.functions;

/** kotlin.jvm.functions.Function1. */
public interface Callback extends kotlin.jvm.functions.Function1<Object, Object> {
}
