/*
 * Redraws a signature scan step with the captured expanded flag, enabled flag, title and two
 * callbacks, plus the composer it receives. kind 0 calls showSignatureScanStep, and any other
 * value calls SignScreensKt.SignatureScanStep. Both branches pass identical arguments, with the
 * flag int derived the same way.
 */
package app.wallet.ui4;

public final class ComposeContentHost implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the target composable in invoke: 0 for showSignatureScanStep, anything else for
     * SignScreensKt.SignatureScanStep.
     */
    public final int kind;
    public final boolean expanded;
    public final boolean enabled;
    public final String title;
    public final y4.a_2 onDismiss;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final int changedFlags;

    public ComposeContentHost(boolean expanded, boolean enabled, String title, y4.a_2 onDismiss, kotlin.jvm.functions.Function1 onConfirm, int changedFlags, int kind) {
        this.kind = kind;
        this.expanded = expanded;
        this.enabled = enabled;
        this.title = title;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0:
                w0.Composer composer = (w0.Composer)composerValue;
                ((Integer)changedValue).intValue();
                // The stored flags get their low bit set before w0.d_2.b0. The incoming changed
                // value is unboxed but otherwise unused, so a non-Integer argument still throws.
                int changed = w0.d_2.b0(this.changedFlags | 1);
                KeystoneSignKt.showSignatureScanStep(
                    this.expanded,
                    this.enabled,
                    this.title,
                    this.onDismiss,
                    this.onConfirm,
                    composer,
                    changed
                );
                return l4.Unit.a;
            default:
                w0.Composer composer2 = (w0.Composer)composerValue;
                ((Integer)changedValue).intValue();
                // The same flag derivation as the first branch, so both targets receive matching
                // ints for the same instance.
                int changed2 = w0.d_2.b0(this.changedFlags | 1);
                SignScreensKt.SignatureScanStep(
                    this.expanded,
                    this.enabled,
                    this.title,
                    this.onDismiss,
                    this.onConfirm,
                    composer2,
                    changed2
                );
                return l4.Unit.a;
        }
    }
}
