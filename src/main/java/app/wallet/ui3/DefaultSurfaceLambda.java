/*
 * Wraps slot variant 0 as one static ComposableLambda constant.
 */
package app.wallet.ui3;

import lambdas.ComposableLambda;

public abstract class DefaultSurfaceLambda {
    public static final ComposableLambda content = new ComposableLambda(-1673246804, ComposableSlot.variant0, false);
}
