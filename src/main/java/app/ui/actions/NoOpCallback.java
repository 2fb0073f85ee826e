/*
 * Implements w0.D_2 with an a() that does nothing, whatever the variant.
 */
package app.ui.actions;

public final class NoOpCallback implements w0.D_2 {
    /**
     * Stored but only copied into a local that a() discards.
     */
    public final int variant;

    public NoOpCallback(int variant) {
        this.variant = variant;
    }

    private final void disposeNothing() {}

    private final void releaseNothing() {}

    private final void clearNothing() {}

    // No variant has anything to release.
    @Override
    public final void a() {
        int variant = this.variant;
    }
}
