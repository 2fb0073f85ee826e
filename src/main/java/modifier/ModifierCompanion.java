package modifier;

/** Modifier.Companion as the compiled Java code holds it: where a modifier chain starts (see graphics.WalletUiUtils). */
public final class ModifierCompanion {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
    }
}
