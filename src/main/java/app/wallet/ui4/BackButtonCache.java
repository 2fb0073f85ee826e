/*
 * Holds one static E0.c_2, built once at class load around the shared backButton slot lambda.
 */
package app.wallet.ui4;

public abstract class BackButtonCache {
    public static final E0.c_2 cachedLambda;

    static {
        cachedLambda = new E0.c_2(-1602231147, ComposeSlotLambdas.backButton, false);
    }
}
