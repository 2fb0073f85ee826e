/*
 * Wraps drag-handle slot variants 1 through 4 in four static ComposableLambda constants. Each is
 * built once at class load, from a distinct number and the same false flag.
 */
package app.wallet.ui3;

import lambdas.ComposableLambda;

public abstract class SurfaceLambdaGroup {
    public static final ComposableLambda firstLambda = new ComposableLambda(260344237, ComposableSlot.variant1, false);
    public static final ComposableLambda secondLambda = new ComposableLambda(-1219231381, ComposableSlot.variant2, false);
    public static final ComposableLambda thirdLambda = new ComposableLambda(578772931, ComposableSlot.variant3, false);
    public static final ComposableLambda fourthLambda = new ComposableLambda(-525521842, ComposableSlot.variant4, false);
}
