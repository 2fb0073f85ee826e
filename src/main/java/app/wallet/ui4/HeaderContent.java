/*
 * Redraws a profile header by calling ActivityScreensKt.profileHeader with three strings, a
 * timestamp and four callbacks captured at construction, plus the composer it receives. Every
 * field is final, so repeated calls draw the same header.
 */
package app.wallet.ui4;

public final class HeaderContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final long timestamp;
    public final y4.a_2 onBack;
    public final y4.a_2 onAction;
    public final y4.a_2 onClose;
    public final y4.a_2 onRetry;
    public final int changedFlags;

    public HeaderContent(String title, String subtitle, String description, long timestamp, y4.a_2 onBack, y4.a_2 onAction, y4.a_2 onClose, y4.a_2 onRetry, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.timestamp = timestamp;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.Composer composer = (w0.Composer)composerValue;
        ((Integer)changedValue).intValue();
        // The stored flags get their low bit set before w0.d_2.b0, and the result becomes
        // profileHeader's final argument.
        int changed = w0.d_2.b0(this.changedFlags | 1);

        ActivityScreensKt.profileHeader(
            this.title,
            this.subtitle,
            this.description,
            this.timestamp,
            this.onBack,
            this.onAction,
            this.onClose,
            this.onRetry,
            composer,
            changed
        );
        return l4.Unit.a;
    }
}
