package common;

/** kotlin.ResultKt.throwOnFailure under the name the decompiled suspend lambdas call it by. */
public final class WireParsing {
    private WireParsing() {
    }

    public static void throwIfFailure(Object result) {
        Z4.l_2.v0(result);
    }
}
