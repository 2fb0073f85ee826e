package w0;

/** androidx.compose.runtime.DisposableEffectResult whose dispose the code calls {@code a()}. */
public interface D_2 extends androidx.compose.runtime.DisposableEffectResult {
    void a();

    @Override
    default void dispose() {
        a();
    }
}
