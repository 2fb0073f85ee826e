package keystore;

import wallet.keyset.WalletKeysetStore;

/** Tink's AndroidKeysetManager: the keyset manager that the store read or generated. */
public final class KeysetManagerImpl {
    /** Held while a keyset is read, generated or rewritten. */
    public static final Object lock = new Object();

    public final Object keysetManager;

    public KeysetManagerImpl(WalletKeysetStore builder) {
        this.keysetManager = builder.keysetManager;
    }
}
