/*
 * Captures the arguments of one ActivityScreensKt.LabeledValueRow call so the row can be drawn
 * again later through the Function2 interface; invoke is the only path, and it forwards every
 * stored field plus the composer it receives.
 */
package app.wallet.ui4;

public final class ActionButtonComposableWrapper implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final String hint;
    public final String label;
    public final y4.a_2 onClick;
    public final int flags;
    public final int changed;

    public ActionButtonComposableWrapper(String title, String subtitle, boolean enabled, String hint, String label, y4.a_2 onClick, int flags, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.hint = hint;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The changed parameter shadows the changed field: its value is unboxed and dropped, and
        // only this.changed, fixed at construction, reaches LabeledValueRow; flags | 1 sets the
        // lowest bit, e.g. flags 6 becomes 7.
        ActivityScreensKt.LabeledValueRow(title, subtitle, enabled, hint, label, onClick, (w0.o_2) composer, w0.d_2.b0(this.flags | 1), this.changed);
        return l4.q_2.a;
    }
}
