package common;

/** kotlin.ResultKt.throwOnFailure under the name the decompiled suspend lambdas call it by. */
public final class WireParsing {
    private WireParsing() {
    }

    public static void throwIfFailure(Object result) {
        Z4.l_2.v0(result);
    }

    /** kotlin.ResultKt.createFailure: a failed Result's value. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
