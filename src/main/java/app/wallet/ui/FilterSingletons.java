/*
 * Four ComposableBlock objects wrap ClearActionLambda variants 1 to 4 under separate keys; the
 * first and last draw drag handles and the middle two draw clear icons.
 */
package app.wallet.ui;

import composition.ComposableBlock;

public abstract class FilterSingletons {
    public static final ComposableBlock composable0 = new ComposableBlock(614450905, ClearActionLambda.variant1, false);
    public static final ComposableBlock composable1 = new ComposableBlock(-1400075030, ClearActionLambda.variant2, false);
    public static final ComposableBlock composable2 = new ComposableBlock(-16475949, ClearActionLambda.variant3, false);
    public static final ComposableBlock composable3 = new ComposableBlock(-1306746274, ClearActionLambda.variant4, false);
}
