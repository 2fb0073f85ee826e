/*
 * Holds slot variants 5 and 6 as static ComposableLambda constants, built once when the class
 * loads.
 */
package app.wallet.ui3;

import lambdas.ComposableLambda;

public abstract class ButtonLambdaPair {
    public static final ComposableLambda primaryLambda = new ComposableLambda(-1289913861, ComposableSlot.variant5, false);
    public static final ComposableLambda secondaryLambda = new ComposableLambda(-1567255267, ComposableSlot.variant6, false);
}
