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

    /** sessions.ConnectedAppsScreen, as ContactLambda restarts it with its composer. */
    public static void ConnectedAppsScreen(app.briveno.wallet.core.tonconnect.TonConnectManager manager, String walletId, boolean russian,
            kotlin.jvm.functions.Function0 onBack, androidx.compose.runtime.Composer composer, int changed) {
        sessions.ConnectedAppsScreenKt.ConnectedAppsScreen(manager, walletId, russian, onBack, w0.o_2.unwrap(composer), changed);
    }
}
