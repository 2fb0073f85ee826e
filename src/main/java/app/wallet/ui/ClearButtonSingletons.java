/*
 * Holds one ComposableBlock that wraps the drag-handle lambda variant0.
 */
package app.wallet.ui;

import composition.ComposableBlock;

public abstract class ClearButtonSingletons {
    public static final ComposableBlock composable = new ComposableBlock(-1074478119, ClearActionLambda.variant0, false);
}
